/*
 * Callback that takes a loaded bitmap and puts it into the row's image view it was built with,
 * making that view visible.
 */
package callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.net.ImageLoadListener;

/**
 * Load listener of a shout row's image (kind 4): a bitmap that arrives is shown in the row's image
 * view; a failed load (null) leaves it as it is.
 */
public final class LoaderCallback implements ImageLoadListener {
    public final ImageView imageView;

    public LoaderCallback(int kind, ImageView imageView, String url) {
        this.imageView = imageView;
    }

    @Override
    public final void onImageLoaded(ImageView view, Bitmap bitmap) {
        // A null bitmap skips both steps, so a hidden view stays hidden.
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
            this.imageView.setVisibility(View.VISIBLE);
        }
    }
}
