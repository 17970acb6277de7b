// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push as a bundle; data and notification are filled from it by the reader.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public class RemoteMessage {
    public final Bundle bundle;
    public Map<String, String> data;
    public Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The notification part of a push: its title and body. */
    public static class Notification {
        public final String title, body;

        public Notification(NotificationParams params) {
            this.title = params.getString(NotificationParams.TITLE);
            this.body = params.getString(NotificationParams.BODY);
        }
    }
}
