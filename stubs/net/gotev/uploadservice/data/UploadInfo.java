// Stand-in for android-upload-service 4.x UploadInfo: an upload's id and how many of its bytes are sent.
package net.gotev.uploadservice.data;

public final class UploadInfo {
    public final String uploadId;
    public final long startTime = System.currentTimeMillis();
    public volatile long uploadedBytes, totalBytes;

    public UploadInfo(String uploadId) {
        this.uploadId = uploadId;
    }

    public int getProgressPercent() {
        return totalBytes == 0 ? 0 : (int) (uploadedBytes * 100 / totalBytes);
    }
}
