// Stand-in for android-upload-service 4.x UploadNotificationConfig: the channel an upload's notification would use; the stand-in shows none.
package net.gotev.uploadservice.data;

public final class UploadNotificationConfig {
    public final String notificationChannelId;
    public final boolean isRingToneEnabled;

    public UploadNotificationConfig(String notificationChannelId, boolean isRingToneEnabled) {
        this.notificationChannelId = notificationChannelId;
        this.isRingToneEnabled = isRingToneEnabled;
    }
}
