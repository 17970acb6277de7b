// Stand-in for android-upload-service 4.x UploadInfo: how many of an upload's bytes are sent.
package net.gotev.uploadservice.data;

public final class UploadInfo {
    public volatile long uploadedBytes, totalBytes;

    public int getProgressPercent() {
        return totalBytes == 0 ? 0 : (int) (uploadedBytes * 100 / totalBytes);
    }
}
