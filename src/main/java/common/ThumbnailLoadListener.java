/*
 * Callback that puts a loaded bitmap into the thumbnail image view it was built with and makes
 * that view visible.
 */
package common;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.net.ImageLoadListener;

/**
 * Load listener of a poll row's thumbnail in InputActivity (kind 6): a bitmap that arrives is
 * shown; a failed load (null) leaves the thumbnail as it is.
 */
public final class ThumbnailLoadListener implements ImageLoadListener {
    public final ImageView thumbnail;

    public ThumbnailLoadListener(ImageView thumbnail, int kind) {
        this.thumbnail = thumbnail;
    }

    @Override
    public final void onImageLoaded(ImageView view, Bitmap bitmap) {
        // With a null bitmap the thumbnail's image and visibility are left untouched.
        if (bitmap != null) {
            thumbnail.setImageBitmap(bitmap);
            thumbnail.setVisibility(View.VISIBLE);
        }
    }
}
