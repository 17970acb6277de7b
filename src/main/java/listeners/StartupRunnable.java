/*
 * Runs the app's new-version check in three hops through one Runnable class, chosen by kind. Kind
 * 0 starts a worker thread that runs kind 1. Kind 1 compares the server's newVersion with the
 * installed versionCode, and only when the server's is higher posts kind 2 to activity.handler.
 * Kind 2 opens notif_newversion unless the activity is finishing.
 */
package listeners;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.evveria.ohm_vape.Activity.MainActivity;
import com.evveria.ohm_vape.notif_newversion;

import org.json.JSONObject;

import app.feed.VersionChecker;
import app.net.JsonApiClient;

/**
 * MainActivity's deferred startup work, the new-version check. Kind 0 (on the UI thread) moves the
 * check to a worker thread; kind 1 asks ohm/newVersion.php and, when its "newVersion" is above
 * this app's versionCode, posts kind 2, which opens the notif_newversion dialog.
 */
public final class StartupRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public StartupRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The network request must not run on the calling thread, so the same activity is
                // handed to a new StartupRunnable of kind 1 on a fresh thread.
                new Thread(new StartupRunnable(activity, 1)).start();
                break;
            case 1:
                try {
                    long versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                    String[] url = new String[1];
                    // url is a one-slot array passed to VersionChecker.run; its slot 0 is then
                    // read as the request address.
                    new VersionChecker(url, versionCode).run();
                    Object answer = new JsonApiClient(activity.getApplicationContext(), url[0], false).fetchJson();
                    // A missing newVersion reads as -1, and a reply that is not a JSONObject fails
                    // the instanceof test, so neither opens the dialog; for example versionCode 5
                    // with newVersion 6 posts kind 2, while newVersion 5 does not.
                    if (answer instanceof JSONObject && ((JSONObject) answer).optLong("newVersion", -1) > versionCode) {
                        activity.handler.post(new StartupRunnable(activity, 2));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            default:
                if (!activity.isFinishing()) activity.startActivity(new Intent(activity, notif_newversion.class));
        }
    }
}
