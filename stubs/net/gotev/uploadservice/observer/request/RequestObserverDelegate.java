// Stand-in for android-upload-service 4.x RequestObserverDelegate: told of an upload's progress, success or error, and its end, on the main thread.
package net.gotev.uploadservice.observer.request;

import android.content.Context;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;

public interface RequestObserverDelegate {
    void onProgress(Context context, UploadInfo uploadInfo);

    void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse);

    void onError(Context context, UploadInfo uploadInfo, Throwable exception);

    void onCompleted(Context context, UploadInfo uploadInfo);

    /** The upload ended after the observing screen was destroyed. */
    void onCompletedWhileNotObserving();
}
