// Stand-in for android-upload-service 4.x UploadNotificationConfig: the type of an upload's notification settings; the stand-in shows no notification.
package net.gotev.uploadservice.data;

public final class UploadNotificationConfig {
}
