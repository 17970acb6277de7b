/*
 * Bridges WorkManager tracker callbacks into a coroutine producer. Each value a tracker reports is
 * judged by the controller, turned into a met or unmet state, and sent to the producer.
 */
package constraints.controllers;

import constraints.state.ConstraintMet;
import constraints.state.ConstraintState;
import constraints.state.ConstraintUnmet;

public final class ConstraintListener implements androidx.work.impl.constraints.ConstraintListener {
    public final ConstraintController controller;
    public final kotlinx.coroutines.channels.ProducerScope flow;

    public ConstraintListener(ConstraintController constraintController, kotlinx.coroutines.channels.ProducerScope producerScope) {
        this.controller = constraintController;
        this.flow = producerScope;
    }

    public final void onConstraintChanged(Object value) {
        ConstraintState state;
        ConstraintController constraintController = this.controller;
        // An unmet state carries the controller's constraint type, so the consumer can tell which
        // constraint failed.
        if (constraintController.isConstrained(value)) {
            state = new ConstraintUnmet(constraintController.getConstraintType());
        } else {
            state = ConstraintMet.INSTANCE;
        }
        // The cast throws ClassCastException if the producer scope is of any other type.
        t4.q_2 producerCoroutine = (t4.q_2) this.flow;
        producerCoroutine.getClass();
        producerCoroutine.j(state);
    }
}
