/*
 * Hides MainActivity.menuButton when run; the kind argument is not kept, so every kind acts the
 * same.
 */
package app.discussion;

import android.view.View;

import com.evveria.ohm_vape.Activity.MainActivity;

/**
 * Posted by ShoutSeenUpdater 5 s after it shows the new-shout badge on menuButton; kind 1 hides
 * the badge again.
 */
public final class MainActivityTask implements Runnable {
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A null menuButton is skipped rather than throwing.
        if (activity.menuButton != null) {
            activity.menuButton.setVisibility(View.GONE);
        }
    }
}
