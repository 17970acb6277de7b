/*
 * Touch listener that gives pressed feedback in mode 0. A press dims the view to 80% opacity, and
 * a release or cancel posts a TouchReleaseTask 300 ms later, with code 1 for release and 2 for
 * cancel. Mode 0 returns false so the event still reaches click handling, while every other mode
 * consumes the touch by returning true.
 */
package app.feed;

import android.view.MotionEvent;
import android.view.View;
import app.discussion.TouchReleaseTask;

public final class TouchAlphaListener implements View.OnTouchListener {
    public final int mode;

    public TouchAlphaListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 0:
                int action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    TouchReleaseTask releaseTask = null;
                    if (action == MotionEvent.ACTION_UP) {
                        releaseTask = new TouchReleaseTask(view, 1);
                    } else if (action != MotionEvent.ACTION_CANCEL) {
                        return false;
                    } else {
                        releaseTask = new TouchReleaseTask(view, 2);
                    }
                    view.postDelayed(releaseTask, 300);
                } else {
                    view.setAlpha(0.8f);
                }
                return false;
            default:
                return true;
        }
    }
}
