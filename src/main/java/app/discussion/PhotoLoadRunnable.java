/*
 * Reads the returned path and branches on mode; for a local file it builds the upload first, and a
 * null request stops the step or dims the photo instead of starting an upload. A started upload
 * sets uploadInProgress and attaches the listener for the path.
 */
package app.discussion;

import android.content.Intent;
import android.widget.ImageView;

import com.evveria.ohm_vape.Activity.InputActivity;
import com.evveria.ohm_vape.R;

import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;

import app.util.AppUtils;

/**
 * Takes the "path" that insert_photo_options returned to InputActivity. Mode 0 (request 6969)
 * inserts the photo into the body; mode 1 (6970) adds it to the sale photos. A web address is
 * used as it is; a local file is uploaded under its file name, the last path segment.
 */
public final class PhotoLoadRunnable implements Runnable {
    public final InputActivity activity;
    public final Intent data;
    public final int mode;

    public PhotoLoadRunnable(InputActivity activity, Intent data, int mode) {
        this.activity = activity;
        this.data = data;
        this.mode = mode;
    }

    @Override
    public final void run() {
        InputActivity activity = this.activity;
        String path = data.getStringExtra("path");
        // A missing or blank path ends the run with nothing inserted or added.
        if (path == null || path.trim().equals("")) {
            return;
        }
        boolean web = path.startsWith("http");
        String[] parts = path.split("/");
        // For example "/sdcard/DCIM/a.jpg" gives "a.jpg" as the file name.
        String fileName = parts[parts.length - 1];
        // No upload request is built for a web address.
        MultipartUploadRequest request = web ? null : AppUtils.buildUploadRequest(activity, path, fileName);
        if (mode == 0) {
            // A local photo whose upload can't be built is not inserted.
            if (!web && request == null) {
                return;
            }
            // A web photo is inserted with an empty file name, a local one with its last path
            // segment.
            InputActivity.insertImage(activity, path, web ? "" : fileName);
        } else {
            // The attachment view is added before any upload, so it appears even when the upload
            // cannot be built.
            ImageView imageView = (ImageView) activity.addAttachmentView(path).findViewById(R.id.photo_thumb_image);
            // imageUrls runs parallel to attachmentUrls; the post names each photo by its path.
            activity.imageUrls.add(path);
            if (web) {
                return;
            }
            // As in SelectClickHandler: full opacity marks a started upload; a photo left dimmed
            // is uploaded again when tapped.
            imageView.setAlpha(request == null ? 0.5f : 1.0f);
            if (request == null) {
                return;
            }
        }
        // uploadInProgress is set before the listener is attached for this path.
        activity.uploadInProgress = true;
        InputActivity.attachUploadListener(activity, request, path);
    }
}
