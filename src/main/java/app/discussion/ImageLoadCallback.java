/*
 * Connects an image-load result back to InputActivity. When loading finishes, it posts an
 * ImageAttachTask of kind 1 to the stored imageView. The task is built from the activity, view and
 * url captured at construction. Because View.post is used, the task runs later on the UI thread
 * rather than inside the load callback.
 */
package app.discussion;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.net.ImageLoadListener;

import com.evveria.ohm_vape.Activity.InputActivity;

import tasks.ImageAttachTask;

public final class ImageLoadCallback implements ImageLoadListener {
    public final InputActivity activity;
    public final View view;
    public final ImageView imageView;
    public final String url;

    public ImageLoadCallback(InputActivity inputActivity, ImageView imageView, View view, String string) {
        this.activity = inputActivity;
        this.imageView = imageView;
        this.view = view;
        this.url = string;
    }

    @Override
    public final void onImageLoaded(ImageView image, Bitmap bitmap) {
        InputActivity inputActivity = this.activity;
        inputActivity.getClass();
        imageView.post(new ImageAttachTask(inputActivity, view, url, 1));
    }
}
