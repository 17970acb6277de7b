package constraints.controllers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Removes the listener from the controller's tracker and stops tracking once no listener is left.
 */
public final class ConstraintListenerRemover extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ConstraintController controller;
    public final ConstraintListener listener;

    public ConstraintListenerRemover(ConstraintController constraintController, ConstraintListener constraintListener) {
        super(0);
        this.controller = constraintController;
        this.listener = constraintListener;
    }

    @Override
    public final Object invoke() {
        androidx.work.impl.constraints.trackers.ConstraintTracker tracker = this.controller.tracker;
        tracker.getClass();
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The removal and the emptiness check run under the tracker's lock; tracking stops only
        // when this call removed the last listener. Removing a listener that is absent changes nothing.
        tracker.removeListener(listener);
        return kotlin.Unit.INSTANCE;
    }
}
