/*
 * UI-thread step that applies the result of a shout check. A positive count turns on the app's
 * notify flag and refreshes the navigation icon. A non-empty message, when the main activity is
 * registered on the App, is shown in its badge and the menu button is made visible. A
 * MainActivityTask is then scheduled 5 seconds later, and the delay value is stored as
 * lastSeenShout in memory and in the file last_seen_shout.
 */
package app.feed;

import android.view.View;
import app.discussion.MainActivityTask;
import app.util2.AppHelper;
import com.evveria.ohm_vape.App;
import com.evveria.ohm_vape.Activity.MainActivity;
import com.evveria.ohm_vape.Activity.RootActivity;

public final class ShoutSeenUpdater implements Runnable {
    public final int count;
    public final RootActivity activity;
    public final String message;
    public final int delay;

    public ShoutSeenUpdater(int count, RootActivity activity, String message, int delay) {
        this.count = count;
        this.activity = activity;
        this.message = message;
        this.delay = delay;
    }

    @Override
    public final void run() {
        int count = this.count;
        RootActivity activity = this.activity;

        if (count > 0) {
            activity.app.notifyEnabled = true;
            activity.updateNavIcon();
        }

        String message = this.message;
        if (!message.isEmpty() && ((App) activity.getApplication()).mainActivity != null) {
            MainActivity mainActivity = ((App) activity.getApplication()).mainActivity;
            App app = mainActivity.app;
            if (app != null && app.mainActivity != null && mainActivity.menuButton != null) {
                mainActivity.badgeText.setText(message);
                mainActivity.menuButton.setVisibility(View.VISIBLE);
                mainActivity.menuButton.postDelayed(new MainActivityTask(mainActivity, 1), 5000);
                AppHelper.writeObjectToFile("last_seen_shout", mainActivity, "" + (mainActivity.app.lastSeenShout = this.delay));
            }
            ((App) activity.getApplication()).lastUpdateTime = System.currentTimeMillis();
        }
    }
}
