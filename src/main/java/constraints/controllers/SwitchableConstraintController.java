/*
 * One controller class covering five constraints, selected by variant: 0 charging, 1 battery not
 * low, 2 connected network, 3 unmetered network, and any other value storage not low. The variant
 * decides which WorkSpec requirement matches and how the tracker value is read. Variants 0, 1 and
 * the default read a Boolean; variants 2 and 3 read a NetworkState. The reported constraint type
 * is fixed at construction.
 */
package constraints.controllers;

import androidx.work.impl.model.WorkSpec;

import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchableConstraintController extends ConstraintController {
    public final int constraintType;
    public final int variant;

    /**
     * This constructor always yields variant 1 with constraint type 5.
     */
    public SwitchableConstraintController(BatteryNotLowTracker tracker) {
        super(tracker);
        this.variant = 1;
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.constraintType = 5;
    }

    public SwitchableConstraintController(androidx.work.impl.constraints.trackers.ConstraintTracker tracker, int variant) {
        super(tracker);
        this.variant = variant;
        // Variants 2 and 3 get type 7 and variant 4 gets 9. Any other value, 0 and 1 included,
        // gets 6.
        switch (variant) {
            case 2:
                Intrinsics.checkNotNullParameter(tracker, "tracker");
                this.constraintType = 7;
                return;
            case 3:
                Intrinsics.checkNotNullParameter(tracker, "tracker");
                this.constraintType = 7;
                return;
            case 4:
                Intrinsics.checkNotNullParameter(tracker, "tracker");
                this.constraintType = 9;
                return;
            default:
                Intrinsics.checkNotNullParameter(tracker, "tracker");
                this.constraintType = 6;
                return;
        }
    }

    @Override
    public final int getConstraintType() {
        // Every branch returns the same field, so the result depends only on the constructor.
        switch (this.variant) {
            case 0:
                return this.constraintType;
            case 1:
                return this.constraintType;
            case 2:
                return this.constraintType;
            case 3:
                return this.constraintType;
            default:
                return this.constraintType;
        }
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        // The default branch covers variant 4 and any value not listed.
        switch (this.variant) {
            case 0:
                return workSpec.constraints.requiresCharging();
            case 1:
                return workSpec.constraints.requiresBatteryNotLow();
            case 2:
                return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
            case 3:
                NetworkType networkType = workSpec.constraints.getRequiredNetworkType();
                // TEMPORARILY_UNMETERED only matches from API 30; before that only UNMETERED does.
                return networkType == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && networkType == NetworkType.TEMPORARILY_UNMETERED);
            default:
                return workSpec.constraints.requiresStorageNotLow();
        }
    }

    @Override
    public final boolean isConstrained(Object obj) {
        // z means "met" and starts true. The network branches clear it when a condition fails,
        // then return its negation.
        boolean z = true;
        boolean z2 = false;
        switch (this.variant) {
            case 0:
                // A true value means the condition holds, so false means constrained. For example,
                // a device that is not charging returns true.
                if (!((Boolean) obj).booleanValue()) {
                    z2 = true;
                }
                return z2;
            case 1:
                if (!((Boolean) obj).booleanValue()) {
                    z2 = true;
                }
                return z2;
            case 2:
                NetworkState state = (NetworkState) obj;
                Intrinsics.checkNotNullParameter(state, "value");
                // From API 26 the network must also be validated. A connected but unvalidated
                // network on API 26 is therefore constrained; below API 26 it counts as met.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!state.isConnected() || !state.isValidated()) {
                        z = false;
                    }
                } else if (!state.isConnected()) {
                    z = false;
                }
                return !z;
            case 3:
                NetworkState state2 = (NetworkState) obj;
                Intrinsics.checkNotNullParameter(state2, "value");
                // Unmet when disconnected or when the network is metered.
                if (!state2.isConnected() || state2.isMetered()) {
                    z = false;
                }
                return !z;
            default:
                // Storage not low follows the same Boolean rule as the charging and battery
                // variants.
                if (!((Boolean) obj).booleanValue()) {
                    z2 = true;
                }
                return z2;
        }
    }
}
