package app.anim;

import android.view.animation.Interpolator;

/**
 * Interpolator of the snapshot animations. Kind 1 decelerates (fast start, slow end); other kinds
 * are linear.
 */
public final class AnimInterpolator implements Interpolator {
    public final int kind;

    public AnimInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getInterpolation(float input) {
        if (kind == 1) return 1f - (1f - input) * (1f - input);
        return input;
    }
}
