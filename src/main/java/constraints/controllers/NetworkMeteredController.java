package constraints.controllers;

import W0.p;

import android.os.Build;

import app.util.WorkLogger;

import constraints.state.NetworkCapabilityState;

import runtime.Preconditions;

public final class NetworkMeteredController
        extends ConstraintController {
    public static final String TAG;
    public final int constraintType;

    static {
        String tagWithPrefix = WorkLogger.tagWithPrefix("NetworkMeteredCtrlr");
        Preconditions.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"NetworkMeteredCtrlr\")");
        TAG = tagWithPrefix;
    }

    public NetworkMeteredController(U0.f_2 tracker) {
        super(tracker);
        Preconditions.checkNotNullParameter(tracker, "tracker");
        this.constraintType = 7;
    }

    @Override
    public final int getConstraintType() {
        return this.constraintType;
    }

    @Override
    public final boolean matchesWorkSpec(p workSpec) {
        // Only work specs with network type 5 are handled here.
        return workSpec.j.networkType == 5;
    }

    @Override
    public final boolean isConstrained(Object value) {
        NetworkCapabilityState state = (NetworkCapabilityState) value;
        Preconditions.checkNotNullParameter(state, "value");
        // Below API 26 the metered check is skipped and connectivity alone decides. The message is
        // logged on every call.
        if (Build.VERSION.SDK_INT < 26) {
            WorkLogger.get().log(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !state.connected;
        }
        // Met only when the network is both connected and not metered.
        return (state.connected && state.notMetered) ? false : true;
    }
}
