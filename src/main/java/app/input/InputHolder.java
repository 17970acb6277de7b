/*
 * Routes two unrelated callbacks through one holder, and the callback that fires decides how
 * target is cast. A value change from the coil-count toggle is written into a CalcFragment and
 * triggers a recalculation. Upload events are read against an InputActivity, and only the error
 * and completion events act on it. Progress, success and completion while unobserved do nothing,
 * so the target must match the callback that reaches it.
 */
package app.input;

import android.content.Context;

import app.calc.CalcFragment;
import app.tasks.RunnableDispatcher;

import com.evveria.ohm_vape.Activity.InputActivity;

import html.image.OnValueChangedListener;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

/**
 * Kind 12: the calculator's coil-count toggle, whose index becomes CalcFragment.parallelCount.
 * Kind 8: the observer of an InputActivity image upload.
 */
public final class InputHolder implements OnValueChangedListener, RequestObserverDelegate {
    public final Object target;

    public InputHolder(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onValueChanged(int value) {
        // The cast throws ClassCastException when the holder was built around something other than
        // a CalcFragment.
        CalcFragment fragment = (CalcFragment) this.target;
        fragment.parallelCount = value;
        fragment.calculate(false);
    }

    @Override
    public final void onProgress(Context context, UploadInfo uploadInfo) {
    }

    @Override
    public final void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
    }

    // A failed upload shows the footer again.
    @Override
    public final void onError(Context context, UploadInfo uploadInfo, Throwable exception) {
        // run is called directly, so the dispatcher's kind 14 branch runs on the thread that
        // reported the error, with this holder as its source.
        new RunnableDispatcher(this, 14).run();
    }

    /**
     * In the upload service's observer, onCompleted follows both onSuccess and onError, so the
     * activity's upload flag is cleared whether the upload worked or not.
     */
    @Override
    public final void onCompleted(Context context, UploadInfo uploadInfo) {
        ((InputActivity) this.target).uploadInProgress = false;
    }

    @Override
    public final void onCompletedWhileNotObserving() {
    }
}
