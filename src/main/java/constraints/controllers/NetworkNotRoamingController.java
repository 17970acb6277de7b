/*
 * Decides whether a work spec's NOT_ROAMING network requirement is satisfied, based on
 * NetworkState values. When unmet, it reports constraint type 7.
 */
package constraints.controllers;

import androidx.work.impl.model.WorkSpec;

import android.os.Build;

import androidx.work.Logger;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkNotRoamingController
        extends ConstraintController {
    public static final String TAG;
    public final int constraintType;

    static {
        String tagWithPrefix = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"NetworkNotRoamingCtrlr\")");
        TAG = tagWithPrefix;
    }

    public NetworkNotRoamingController(androidx.work.impl.constraints.trackers.ConstraintTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        // Uses the same type 7 as the metered controller.
        this.constraintType = 7;
    }

    @Override
    public final int getConstraintType() {
        return this.constraintType;
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        // Only work specs with network type NOT_ROAMING are handled here.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isConstrained(Object value) {
        NetworkState state = (NetworkState) value;
        Intrinsics.checkNotNullParameter(state, "value");
        // Below API 24 roaming is ignored, and only connectivity decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Logger.get().debug(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            return !state.isConnected();
        }
        // Unmet when disconnected or roaming. For example, connected while roaming returns true.
        return (state.isConnected() && state.isNotRoaming()) ? false : true;
    }
}
