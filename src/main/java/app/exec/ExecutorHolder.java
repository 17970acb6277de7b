/*
 * Forwards each upload event to a helper that receives this holder and reaches the
 * InputActivityVoteItem through target. The helpers are run directly, on the thread that delivers
 * the event, not posted.
 */
package app.exec;

import android.content.Context;

import app.discussion.DeferredActionTask;
import app.dispatch.TaskRunnable;
import app.tasks.RunnableDispatcher;

import com.evveria.ohm_vape.Activity.InputActivityVoteItem;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

/**
 * Observer of an InputActivityVoteItem image upload: progress in the description label
 * (DeferredActionTask 1), the server's answer to TaskRunnable 16, a failure to RunnableDispatcher 15.
 */
public final class ExecutorHolder implements RequestObserverDelegate {
    public final Object target;

    public ExecutorHolder(Object target) {
        this.target = target;
    }

    @Override
    public final void onProgress(Context context, UploadInfo uploadInfo) {
        // The progress passed on is a percentage from 0 to 100.
        new DeferredActionTask(uploadInfo.getProgressPercent(), 1, this).run();
    }

    @Override
    public final void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
        new TaskRunnable(16, serverResponse, this).run();
    }

    @Override
    public final void onError(Context context, UploadInfo uploadInfo, Throwable exception) {
        new RunnableDispatcher(this, 15).run();
    }

    @Override
    public final void onCompleted(Context context, UploadInfo uploadInfo) {
        ((InputActivityVoteItem) this.target).isInitialized = false;
    }

    @Override
    public final void onCompletedWhileNotObserving() {
    }
}
