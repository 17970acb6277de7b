package constraints.controllers;

import W0.p;

import android.os.Build;

import constraints.state.NetworkCapabilityState;

import constraints.trackers.BatteryTracker;

import runtime.Preconditions;

/**
 * One class serves several constraints. The variant picks the work-spec flag, the value check and
 * the reported type. Variants 2 and 3 report type 7, variant 4 reports 9, and variant 0 or any
 * unlisted value reports 6.
 */
public final class SwitchableConstraintController extends ConstraintController {
    public final int constraintType;
    public final int variant;

    /**
     * This constructor always yields variant 1 with type 5.
     */
    public SwitchableConstraintController(BatteryTracker tracker) {
        super(tracker);
        this.variant = 1;
        Preconditions.checkNotNullParameter(tracker, "tracker");
        this.constraintType = 5;
    }

    public SwitchableConstraintController(U0.f_2 tracker, int variant) {
        super(tracker);
        this.variant = variant;
        switch (variant) {
            case 2:
                Preconditions.checkNotNullParameter(tracker, "tracker");
                this.constraintType = 7;
                return;
            case 3:
                Preconditions.checkNotNullParameter(tracker, "tracker");
                this.constraintType = 7;
                return;
            case 4:
                Preconditions.checkNotNullParameter(tracker, "tracker");
                this.constraintType = 9;
                return;
            // Variant 0 and every unlisted value land here.
            default:
                Preconditions.checkNotNullParameter(tracker, "tracker");
                this.constraintType = 6;
                return;
        }
    }

    @Override
    public final int getConstraintType() {
        // Every branch returns the same field, so the type depends only on which constructor
        // branch ran.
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
    public final boolean matchesWorkSpec(p workSpec) {
        switch (this.variant) {
            case 0:
                return workSpec.j.storageNotLow;
            case 1:
                return workSpec.j.batteryNotLow;
            case 2:
                return workSpec.j.networkType == 2;
            case 3:
                int networkType = workSpec.j.networkType;
                // Network type 6 only matches from API 30; before that only type 3 does.
                return networkType == 3 || (Build.VERSION.SDK_INT >= 30 && networkType == 6);
            default:
                return workSpec.j.charging;
        }
    }

    @Override
    public final boolean isConstrained(Object obj) {
        boolean z = true;
        boolean z2 = false;
        switch (this.variant) {
            case 0:
                // The value must be a non-null Boolean; anything else throws on the cast or the
                // unboxing.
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
                NetworkCapabilityState state = (NetworkCapabilityState) obj;
                Preconditions.checkNotNullParameter(state, "value");
                // From API 26 the network must also be validated; older releases only require a
                // connection.
                if (Build.VERSION.SDK_INT >= 26) {
                    if (!state.connected || !state.validated) {
                        z = false;
                    }
                } else if (!state.connected) {
                    z = false;
                }
                return !z;
            case 3:
                NetworkCapabilityState state2 = (NetworkCapabilityState) obj;
                Preconditions.checkNotNullParameter(state2, "value");
                // Unmet when disconnected or when the network is not metered.
                if (!state2.connected || state2.notMetered) {
                    z = false;
                }
                return !z;
            default:
                // Covers variant 4 and any unlisted variant; false means unmet.
                if (!((Boolean) obj).booleanValue()) {
                    z2 = true;
                }
                return z2;
        }
    }
}
