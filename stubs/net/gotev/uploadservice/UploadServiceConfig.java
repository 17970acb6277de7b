// Stand-in for android-upload-service 4.x UploadServiceConfig: remembers the app's notification channel and debug flag.
package net.gotev.uploadservice;

import android.app.Application;

public final class UploadServiceConfig {
    public static String defaultNotificationChannel;
    public static boolean isDebug;

    public static void initialize(Application context, String defaultNotificationChannel, boolean debug) {
        UploadServiceConfig.defaultNotificationChannel = defaultNotificationChannel;
        UploadServiceConfig.isDebug = debug;
    }
}
