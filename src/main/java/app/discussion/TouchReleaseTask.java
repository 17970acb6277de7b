/*
 * Restores full opacity on the stored view when run; the kind argument is not kept, so up and
 * cancel share one body.
 */
package app.discussion;

import android.view.View;

/**
 * Posted by TouchAlphaListener when a touch ends (kind 1, up) or is cancelled (kind 2): both bring
 * the view dimmed on touch-down back to full opacity.
 */
public final class TouchReleaseTask implements Runnable {
    public final View view;

    public TouchReleaseTask(View view, int kind) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setAlpha(1.0f);
    }
}
