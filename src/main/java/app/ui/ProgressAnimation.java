/*
 * Animates a ProgressBar by setting its progress on each frame to a linear mix of startProgress
 * and endProgress; all three fields must be set before it runs.
 */
package app.ui;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/**
 * An animation that controls the progress of a ProgressBar.
 */
public final class ProgressAnimation extends Animation {
    public ProgressBar progressBar;
    public float startProgress;
    public float endProgress;

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        float end = endProgress;
        float start = this.startProgress;
        // Start 20 and end 80 at time 0.5 give 50; the int cast truncates, so 50.9 becomes 50.
        float progress = (end - start) * interpolatedTime + start;
        progressBar.setProgress((int) progress);
    }
}
