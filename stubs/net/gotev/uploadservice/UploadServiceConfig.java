// Stand-in for android-upload-service 4.x UploadServiceConfig: the app's set-up call; the stand-in shows no notification, so it keeps nothing.
package net.gotev.uploadservice;

import android.app.Application;

public final class UploadServiceConfig {
    public static void initialize(Application context, String defaultNotificationChannel, boolean debug) {
    }
}
