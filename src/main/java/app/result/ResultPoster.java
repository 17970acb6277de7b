/*
 * Carries the sync outcome from a background task to the main thread, where a new notification
 * flags the app and refreshes the navigation icon.
 */
package app.result;

import com.evveria.ohm_vape.Activity.MainActivity;

import app.tasks2.BackgroundTask;

import org.json.JSONObject;

/**
 * Posted to MainActivity by the startup sync (cek.php) once its answer is applied. Unseen
 * notifications on the server tint the nav icon.
 */
public final class ResultPoster implements Runnable {
    public final BackgroundTask task;
    public final boolean newNotification;

    public ResultPoster(BackgroundTask task, JSONObject response, boolean newDiscussion, boolean newNotification) {
        this.task = task;
        this.newNotification = newNotification;
    }

    @Override
    public final void run() {
        // taskData must be the MainActivity that started the task, or the cast throws.
        MainActivity activity = (MainActivity) this.task.taskData;
        if (this.newNotification) {
            // The flag is only ever turned on here; a false result leaves an earlier true in
            // place.
            activity.app.notifyEnabled = true;
            activity.updateNavIcon();
        }
    }
}
