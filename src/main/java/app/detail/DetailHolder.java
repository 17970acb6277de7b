/*
 * Watches one upload with target the Detail screen; the kind argument is not kept. Success and
 * error both work on Detail.imageView's tag, so imageView must be set before the upload starts, as
 * ActionClickListener kind 7 does. Progress and uploads that finish while unobserved are ignored.
 */
package app.detail;

import android.content.Context;
import android.widget.Toast;

import app.tasks.RunnableDispatcher;

import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.App;
import com.evveria.ohm_vape.R;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

import org.json.JSONObject;

/**
 * Kind 8: observer of the draft reply's image upload in Detail. The server's name for the image
 * goes into the draft image's tag, which the send reads; the upload flag is cleared at the end.
 */
public final class DetailHolder implements RequestObserverDelegate {
    public final Object target;

    public DetailHolder(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onProgress(Context context, UploadInfo uploadInfo) {
    }

    // As TaskRunnable 16 and 19: an empty body is a failed upload; otherwise the decoded answer
    // carries the image name when its status is OK.
    @Override
    public final void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
        Detail detail = (Detail) this.target;
        String body = serverResponse.getBodyString();
        // An empty body clears the tag, so the send finds no image name, and the user sees the
        // upload error.
        if (body.isEmpty()) {
            detail.imageView.setTag(null);
            Toast.makeText(detail, R.string.error_upload, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // The body is decoded by App.localStore before parsing; if decoding or parsing throws,
            // the catch leaves the tag as it was.
            JSONObject answer = new JSONObject(App.localStore.decode(body));
            // All three checks must pass: for example {"status":"OK"} without an image key, or any
            // other status, leaves the tag unchanged.
            if (answer.has("status") && answer.getString("status").equals("OK") && answer.has("image")) {
                detail.imageView.setTag(answer.getString("image"));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onError(Context context, UploadInfo uploadInfo, Throwable exception) {
        ((Detail) this.target).imageView.setTag(null);
        // The tag is cleared first, then RunnableDispatcher 12 handles the rest of the failure
        // with this holder.
        new RunnableDispatcher(this, 12).run();
    }

    @Override
    public final void onCompleted(Context context, UploadInfo uploadInfo) {
        ((Detail) this.target).loggedIn = false;
    }

    @Override
    public final void onCompletedWhileNotObserving() {
    }
}
