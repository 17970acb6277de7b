// Stand-in for Firebase Cloud Messaging's NotificationParams: reads the notification part of a push bundle (keys gcm.notification.title and gcm.notification.body).
package com.google.firebase.messaging;

import android.os.Bundle;

public class NotificationParams {
    public static final String TITLE = "gcm.notification.title", BODY = "gcm.notification.body";
    private final Bundle bundle;

    public NotificationParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public static boolean isNotification(Bundle bundle) {
        // Any title or body key counts here, whereas Firebase checks its notification-enabled key.
        return bundle.containsKey(TITLE) || bundle.containsKey(BODY);
    }

    public String getString(String key) {
        return bundle.getString(key);
    }
}
