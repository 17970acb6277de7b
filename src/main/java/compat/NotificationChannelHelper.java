/*
 * Static steps for building the app's one notification channel: createChannel makes it with high
 * importance, and the apply methods then give it a description, red lights and vibration.
 */
package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

/**
 * API 26 helpers for the app's notification channel "OHMVAPING" (App and FBService).
 */
public final class NotificationChannelHelper {

    private NotificationChannelHelper() {
    }

    public static NotificationChannel createChannel() {
        // "OHMVAPING" is the channel ID that notifications posted on API 26 and above must name to
        // land in this channel.
        return new NotificationChannel("OHMVAPING", "Ohm Vape", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void applyChannelSettings(NotificationChannel channel) {
        channel.setDescription("Ohm Vape forum and shout notifications");
    }

    public static void applyChannelLights(NotificationChannel channel) {
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
    }

    public static void applyChannelVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }
}
