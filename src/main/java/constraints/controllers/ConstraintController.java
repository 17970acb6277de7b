package constraints.controllers;

import androidx.work.impl.model.WorkSpec;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subclasses decide which work specs they cover and how a tracker value maps to the constraint
 * being met or unmet.
 */
public abstract class ConstraintController {
    public final androidx.work.impl.constraints.trackers.ConstraintTracker tracker;

    /**
     * The tracker is fixed for the controller's lifetime; listener removal goes through this same
     * instance.
     */
    public ConstraintController(androidx.work.impl.constraints.trackers.ConstraintTracker tracker) {
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.tracker = tracker;
    }

    /**
     * Whether this constraint applies to the given work spec.
     */
    public abstract boolean matchesWorkSpec(WorkSpec workSpec);

    /**
     * Whether the value leaves this constraint unmet.
     */
    public abstract boolean isConstrained(Object value);

    /**
     * Constraint type reported when this constraint is unmet.
     */
    public abstract int getConstraintType();
}
