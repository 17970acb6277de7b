/*
 * Decides whether a work spec's METERED network requirement is satisfied, based on NetworkState
 * values from its tracker. When unmet, it reports constraint type 7.
 */
package constraints.controllers;

import androidx.work.impl.model.WorkSpec;

import android.os.Build;

import androidx.work.Logger;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkMeteredController
        extends ConstraintController {
    public static final String TAG;
    public final int constraintType;

    static {
        // The tag is built once with WorkManager's logging prefix and used for the debug message
        // below.
        String tagWithPrefix = Logger.tagWithPrefix("NetworkMeteredCtrlr");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"NetworkMeteredCtrlr\")");
        TAG = tagWithPrefix;
    }

    public NetworkMeteredController(androidx.work.impl.constraints.trackers.ConstraintTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        // Type 7 is also the value used by the not-roaming controller and by network variants 2
        // and 3 of the switchable controller.
        this.constraintType = 7;
    }

    @Override
    public final int getConstraintType() {
        return this.constraintType;
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        // Only work specs with network type METERED are handled here.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public final boolean isConstrained(Object value) {
        NetworkState state = (NetworkState) value;
        Intrinsics.checkNotNullParameter(state, "value");
        // Below API 26 metered status is ignored. For example, a connected unmetered network on
        // API 25 returns false, meaning met.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !state.isConnected();
        }
        // Met only when the network is both connected and metered.
        return (state.isConnected() && state.isMetered()) ? false : true;
    }
}
