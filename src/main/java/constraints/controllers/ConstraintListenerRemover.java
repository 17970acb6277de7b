package constraints.controllers;

import runtime.Preconditions;

/**
 * Removes the listener from the controller's tracker and stops tracking once no listener is left.
 */
public final class ConstraintListenerRemover extends k4.i_2 implements j4.a_2 {
    public final ConstraintController controller;
    public final ConstraintListener listener;

    public ConstraintListenerRemover(ConstraintController constraintController, ConstraintListener constraintListener) {
        super(0);
        this.controller = constraintController;
        this.listener = constraintListener;
    }

    @Override
    public final Object invoke() {
        U0.f_2 tracker = this.controller.tracker;
        ConstraintListener listener2 = this.listener;
        tracker.getClass();
        Preconditions.checkNotNullParameter(listener2, "listener");
        // The removal and the emptiness check run under one lock on tracker.c, so other code
        // holding it sees them as one step.
        synchronized (tracker.c) {
            boolean removed = tracker.d.remove(listener2);
            // tracker.d() runs only when this call removed the last listener. Removing a listener
            // that is absent changes nothing.
            if (removed && tracker.d.isEmpty()) {
                tracker.d();
            }
        }
        return W3.k_2.a;
    }
}
