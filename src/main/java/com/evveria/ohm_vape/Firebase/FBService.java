/*
 * Handles Firebase messaging events: it stores refreshed tokens and turns each incoming message
 * into a notification. onNewToken keeps the token on App and in the "fbToken" file. When a user is
 * known, either in memory or saved under "GAing", it also updates the session and starts a
 * BackgroundRequestThread with the token and email. onMessageReceived fills in the message data
 * and notification payload from the raw bundle when they are absent. It then posts a
 * maximum-priority notification that opens MainActivity when tapped, registering the "OHMVAPING"
 * channel on Android 8 and later.
 */
package com.evveria.ohm_vape.Firebase;

import compat.NotificationChannelHelper;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.NotificationParams;

import app.discussion.BackgroundRequestThread;

import model.UserInfo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.evveria.ohm_vape.Activity.MainActivity;
import com.evveria.ohm_vape.App;
import com.evveria.ohm_vape.R;

import androidx.collection.ArrayMap;

import app.util2.AppHelper;

import java.util.Iterator;

public class FBService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        Context mContext = getBaseContext();
        App app = (App) mContext.getApplicationContext();
        app.fbToken = s;
        AppHelper.writeObjectToFile("fbToken", app.getApplicationContext(), s);
        // The saved file is consulted only when no user is held in memory; if neither exists, the
        // token is only stored locally and nothing is sent.
        UserInfo user = app.gaUser == null ? ((UserInfo) AppHelper.readObjectFromFile(app.getApplicationContext(), "GAing")) : app.gaUser;
        if (user != null) {
            // loggedIn is the same object as user, so setting fbToken also changes app.gaUser when
            // the user came from memory.
            UserInfo loggedIn = user;
            loggedIn.fbToken = s;
            app.updateGaSession(loggedIn);
            new BackgroundRequestThread(mContext, s, user.email).start();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Context ctx = getApplicationContext();
        // Collect the string extras as message data, leaving out the system keys
        if (message.data == null) {
            ArrayMap<String, String> data = new ArrayMap<>();
            // Example: a bundle of {"from":"x", "title":"Hi", "google.sent_time":123L} gives data
            // {"title":"Hi"}, because "from" is excluded by name and the Long value is not a
            // String.
            Iterator<String> it = message.bundle.keySet().iterator();
            while (it.hasNext()) {
                String k = it.next();
                Object v = message.bundle.get(k);
                if (v instanceof String) {
                    String sv = (String) v;
                    if (!k.startsWith("google.") && !k.startsWith("gcm.") && !k.equals("from") && !k.equals("message_type") && !k.equals("collapse_key")) {
                        data.put(k, sv);
                    }
                }
            }
            // Storing the map means later calls see data as non-null and skip this rebuild.
            message.data = data;
        }
        Intent mainActivity = new Intent(ctx, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity is reused: activities above it
        // are cleared and it receives the intent instead of a new instance being created.
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_ONE_SHOT lets the pending intent be sent once, so a second tap on the same
        // notification does not launch again.
        PendingIntent mainPending = PendingIntent.getActivity(ctx, 10, mainActivity, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder notif = new NotificationCompat.Builder(ctx, "OHMVAPING");
        notif.setPriority(NotificationCompat.PRIORITY_MAX);
        // The notification payload is parsed from the bundle on first use
        if (message.notification == null) {
            Bundle bundle = message.bundle;
            if (NotificationParams.isNotification(bundle)) {
                message.notification = new RemoteMessage.Notification(new NotificationParams(bundle));
            }
        }
        notif.setContentTitle(message.notification == null ? null : message.notification.title);
        // When the bundle is not a notification, both checks leave notification null, so the title
        // and the text are both set to null.
        if (message.notification == null) {
            Bundle bundle = message.bundle;
            if (NotificationParams.isNotification(bundle)) {
                message.notification = new RemoteMessage.Notification(new NotificationParams(bundle));
            }
        }
        notif.setContentText(message.notification == null ? null : message.notification.body);
        notif.setAutoCancel(true);
        notif.setContentIntent(mainPending);
        notif.setSmallIcon(R.drawable.ic_notification);

        notif.setColor(ctx.getResources().getColor(R.color.notification_accent));
        // Channels exist only from API 26. On older versions the builder's priority and settings
        // apply directly and no channel id is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationChannelHelper.createChannel();
            NotificationChannelHelper.applyChannelSettings(channel);
            NotificationChannelHelper.applyChannelLights(channel);
            NotificationChannelHelper.applyChannelVibration(channel);
            // Set after the helper calls, so this pattern replaces any vibration the helpers
            // applied. Values alternate between a wait and a vibration in milliseconds, starting
            // with a 100 ms wait.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            notif.setChannelId("OHMVAPING");
        }
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 4 makes each new message replace the previous notification instead of
        // adding another one.
        notificationManager.notify(4, notif.build());
    }
}
