/*
 * Two-argument function that ignores both arguments and returns the upload notification config
 * given at construction, the same object on every call.
 */
package app.feed;

import kotlin.jvm.functions.Function2;
import net.gotev.uploadservice.data.UploadNotificationConfig;

public final class NotificationConfigProvider implements Function2 {
    public final UploadNotificationConfig config;

    public NotificationConfigProvider(UploadNotificationConfig config) {
        this.config = config;
    }

    @Override
    public final Object invoke(Object contextObj, Object nameObj) {
        return config;
    }
}
