/*
 * One instance serves either as a LiveData Observer or as an upload RequestObserverDelegate, and
 * target must fit the role: onChanged casts it to DiskusiFragment, onCompleted to ShoutActivity.
 * The upload callbacks hand this callback to the task objects and call run directly, so they
 * execute at once on the thread that delivers the event.
 */
package app.callbacks;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.calc.DiskusiFragment;
import app.discussion.DeferredActionTask;
import app.dispatch.TaskRunnable;
import app.tasks.RunnableDispatcher;

import com.evveria.ohm_vape.Activity.ShoutActivity;

import java.util.ArrayList;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

/**
 * On a DiskusiFragment: observes each new page of discussions and shows it. On a ShoutActivity:
 * observes a photo upload, with progress in the title (DeferredActionTask 2), the server's answer
 * to TaskRunnable 19 and a failure to RunnableDispatcher 18.
 */
public final class BannerCallback implements Observer, RequestObserverDelegate {
    public final Object target;

    public BannerCallback(Object target) {
        this.target = target;
    }

    // The page is already in the adapter's list, so the adapter is only told of it.
    @Override
    public final void onChanged(Object page) {
        DiskusiFragment fragment = (DiskusiFragment) this.target;
        // Nothing is added while the fragment has no adapter, and an empty page is skipped, so an
        // empty fetch leaves the list as it is.
        if (fragment.adapter != null && !((ArrayList) page).isEmpty()) {
            fragment.adapter.addItems((ArrayList) page);
        }
    }

    @Override
    public final void onProgress(Context context, UploadInfo uploadInfo) {
        // The progress passed on is a percentage from 0 to 100.
        new DeferredActionTask(uploadInfo.getProgressPercent(), 2, this).run();
    }

    @Override
    public final void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
        new TaskRunnable(19, serverResponse, this).run();
    }

    @Override
    public final void onError(Context context, UploadInfo uploadInfo, Throwable exception) {
        new RunnableDispatcher(this, 18).run();
    }

    @Override
    public final void onCompleted(Context context, UploadInfo uploadInfo) {
        ((ShoutActivity) this.target).reloadOnResume = false;
    }

    @Override
    public final void onCompletedWhileNotObserving() {
    }
}
