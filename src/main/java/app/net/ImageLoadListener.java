/*
 * Callback for ImageLoader results; the bitmap is null when none is ready.
 */
package app.net;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadListener {
    void onImageLoaded(ImageView view, Bitmap bitmap);
}
