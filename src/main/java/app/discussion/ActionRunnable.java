/*
 * The task's taskData must be the MainActivity. Kind 0 starts a registration task on the
 * application context with the activity's userInfo; any other kind resets the avatar and the
 * notification icon.
 */
package app.discussion;

import android.view.View;

import com.evveria.ohm_vape.Activity.MainActivity;
import com.evveria.ohm_vape.R;

import app.tasks2.BackgroundTask;
import app.util.AppUtils;

/**
 * Posted to MainActivity by the session check (tasks2 BackgroundTask 2). Kind 0: the server does not
 * know the signed-in user yet, so it is registered (app.ui.BackgroundTask's default job,
 * new_user.php). Kinds 1 and 2: the session was cleared, so the avatar and the notification icon
 * go back to their signed-out state, as after a logout.
 */
public final class ActionRunnable implements Runnable {
    public final BackgroundTask task;
    public final int kind;

    public ActionRunnable(BackgroundTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = (MainActivity) task.taskData;
        if (kind == 0) {
            // Kind -1 selects the default job of app.ui.BackgroundTask, started with start().
            new app.ui.BackgroundTask(-1, mainActivity.getApplicationContext(), mainActivity.userInfo).start();
            return;
        }
        AppUtils.loadSavedImage(mainActivity.profileImage);
        View navIcon = mainActivity.findViewById(R.id.navIcon);
        // navIcon may be absent from the current layout, so its parent is hidden only when the
        // view was found.
        if (navIcon != null) {
            ((View) navIcon.getParent()).setVisibility(View.GONE);
        }
    }
}
