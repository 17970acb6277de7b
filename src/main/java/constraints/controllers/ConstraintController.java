package constraints.controllers;

import W0.p;

import runtime.Preconditions;

/**
 * Subclasses decide which work specs they cover and how a tracker value maps to the constraint
 * being met or unmet.
 */
public abstract class ConstraintController {
    public final U0.f_2 tracker;

    /**
     * The tracker is fixed for the controller's lifetime; listener removal goes through this same
     * instance.
     */
    public ConstraintController(U0.f_2 tracker) {
        Preconditions.checkNotNullParameter(tracker, "tracker");
        this.tracker = tracker;
    }

    /**
     * Whether this constraint applies to the given work spec.
     */
    public abstract boolean matchesWorkSpec(p workSpec);

    /**
     * Whether the value leaves this constraint unmet.
     */
    public abstract boolean isConstrained(Object value);

    /**
     * Constraint type reported when this constraint is unmet.
     */
    public abstract int getConstraintType();
}
