/*
 * Handles two kinds of click on InputActivity views. Mode 0 toggles a selectable item: the
 * TextView's tag marks it selected, and the target view's Integer tag is added to or removed from
 * selectedIds. At most two ids can be selected. Any other mode starts an upload for a dimmed
 * ImageView whose target is the file url, and restores full opacity once a request is built.
 */
package app.discussion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;

import com.evveria.ohm_vape.Activity.InputActivity;

import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;

import java.util.ArrayList;

public final class SelectClickHandler implements View.OnClickListener {
    public final int mode;
    public final InputActivity activity;
    public final View view;
    public final Object target;

    public SelectClickHandler(InputActivity inputActivity, View view, Object t, int i) {
        this.mode = i;
        this.activity = inputActivity;
        this.view = view;
        this.target = t;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                final TextView textView = (TextView) this.view;
                Object tag = textView.getTag();
                View self = (View) this.target;
                final InputActivity inputActivity = this.activity;
                if (tag == null) {
                    // When two ids are already chosen, selection is refused without a message and
                    // the view stays unselected.
                    if (inputActivity.selectedIds.size() != 2) {
                        self.setSelected(true);
                        textView.setTag(true);
                        ArrayList containerList = inputActivity.selectedIds;
                        containerList.add((Integer) self.getTag());
                    }
                } else {
                    if (inputActivity.selectedIds.size() > 0) {
                        // indexOf matches by Integer equality and remove(int) removes by position,
                        // so the id itself is removed, not the element at index id.
                        int clickedIndex = inputActivity.selectedIds.indexOf((Integer) self.getTag());
                        if (clickedIndex > -1) {
                            inputActivity.selectedIds.remove(clickedIndex);
                        }
                    }
                    self.setSelected(false);
                    textView.setTag(null);
                }
                break;
            }
            default: {
                final ImageView imageView = (ImageView) this.view;
                if (imageView.getAlpha() != 1.0f) {
                    String url = (String) this.target;
                    // The last path segment becomes pendingText, e.g. "/x/img/a.jpg" gives
                    // "a.jpg", and is passed with the full url to buildUploadRequest.
                    final String[] array = url.split("/");
                    url = (this.activity.pendingText = array[array.length - 1]);
                    final MultipartUploadRequest buildUploadRequest = AppUtils.buildUploadRequest(this.activity, (String) this.target, url);
                    // Alpha returns to 1.0 only when a request was built, so a null request leaves
                    // the image dimmed and the next click tries again.
                    if (buildUploadRequest != null) {
                        imageView.setAlpha(1.0f);
                        InputActivity.attachUploadListener(this.activity, buildUploadRequest, (String) this.target);
                        return;
                    }
                }
                break;
            }
        }
    }
}
