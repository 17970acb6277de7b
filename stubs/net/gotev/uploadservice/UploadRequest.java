// Stand-in for android-upload-service 4.x UploadRequest: subscribing starts the upload on its own thread and reports to the delegate on the main thread while its lifecycle owner lives.
package net.gotev.uploadservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

import java.io.IOException;
import java.util.UUID;

public abstract class UploadRequest {
    protected final String serverUrl;
    protected String uploadId = UUID.randomUUID().toString();

    protected UploadRequest(Context context, String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public UploadRequest setUploadID(String uploadID) {
        this.uploadId = uploadID;
        return this;
    }

    /** Sends the request, reporting written bytes through info. Returns the server's answer. */
    protected abstract ServerResponse upload(UploadInfo info, Runnable onProgress) throws IOException;

    public void subscribe(Context context, LifecycleOwner lifecycleOwner, RequestObserverDelegate delegate) {
        Handler main = new Handler(Looper.getMainLooper());
        UploadInfo info = new UploadInfo();
        // The upload runs on a plain thread in this process with no retries, unlike the library,
        // which runs it in its foreground upload service.
        new Thread(() -> {
            ServerResponse response = null;
            Throwable error = null;
            try {
                response = upload(info, () -> main.post(() -> {
                    if (observing(lifecycleOwner)) delegate.onProgress(context, info);
                }));
                // A failing status reaches onError as an IOException here; the library passes an
                // UploadError that holds the response.
                if (!response.isSuccessful()) error = new IOException("Upload answered HTTP " + response.code);
            } catch (Throwable t) {
                error = t;
            }
            ServerResponse result = response;
            Throwable failure = error;
            main.post(() -> {
                if (!observing(lifecycleOwner)) {
                    delegate.onCompletedWhileNotObserving();
                    return;
                }
                if (failure == null) delegate.onSuccess(context, info, result);
                else delegate.onError(context, info, failure);
                delegate.onCompleted(context, info);
            });
        }, "upload-" + uploadId).start();
    }

    private static boolean observing(LifecycleOwner owner) {
        return owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
