/*
 * Maps progress t to 1 − (1 − t)², a quadratic ease-out; the kind argument is ignored.
 */
package app.anim;

import android.view.animation.Interpolator;

/**
 * Interpolator of the snapshot animations (kind 1, the only kind used): it decelerates, fast start
 * and slow end.
 */
public final class AnimInterpolator implements Interpolator {

    public AnimInterpolator(int kind) {
    }

    @Override
    public final float getInterpolation(float input) {
        // For example, an input of 0.5 gives 0.75; inputs of 0 and 1 map to themselves.
        return 1f - (1f - input) * (1f - input);
    }
}
