package constraints.controllers;

import W0.p;

import android.os.Build;

import app.util.WorkLogger;

import constraints.state.NetworkCapabilityState;

import runtime.Preconditions;

public final class NetworkNotRoamingController
        extends ConstraintController {
    public static final String TAG;
    public final int constraintType;

    static {
        String tagWithPrefix = WorkLogger.tagWithPrefix("NetworkNotRoamingCtrlr");
        Preconditions.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"NetworkNotRoamingCtrlr\")");
        TAG = tagWithPrefix;
    }

    public NetworkNotRoamingController(U0.f_2 tracker) {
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
        // Only work specs with network type 4 are handled here.
        return workSpec.j.networkType == 4;
    }

    @Override
    public final boolean isConstrained(Object value) {
        NetworkCapabilityState state = (NetworkCapabilityState) value;
        Preconditions.checkNotNullParameter(state, "value");
        // Below API 24 the roaming check is skipped and connectivity alone decides. The message is
        // logged on every call.
        if (Build.VERSION.SDK_INT < 24) {
            WorkLogger.get().log(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            return !state.connected;
        }
        // Met only when the network is both connected and not roaming.
        return (state.connected && state.notRoaming) ? false : true;
    }
}
