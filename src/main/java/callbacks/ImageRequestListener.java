/*
 * Callback that writes a loaded bitmap into the preview image of the ShoutActivity it holds and
 * reveals that preview.
 */
package callbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.evveria.ohm_vape.Activity.ShoutActivity;

import app.net.ImageLoadListener;
import app.net.ImageLoader;

/**
 * Load listener of ShoutActivity's attachment preview (kind 4): a bitmap that arrives is shown in
 * the preview; a failed load (null) leaves it as it is.
 */
public final class ImageRequestListener implements ImageLoadListener {
    /**
     * The activity is held rather than the view, so the preview field is read only when the bitmap
     * arrives.
     */
    public final ShoutActivity activity;

    public ImageRequestListener(int kind, ShoutActivity activity, ImageLoader request) {
        this.activity = activity;
    }

    @Override
    public final void onImageLoaded(ImageView view, Bitmap bitmap) {
        if (bitmap != null) {
            activity.photoPreview.setImageBitmap(bitmap);
            activity.photoPreview.setVisibility(View.VISIBLE);
        }
    }
}
