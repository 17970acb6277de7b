/*
 * Runnable that passes a finished bitmap to the ImageLoader held in the owning BackgroundTask's
 * taskData, so delivery can run on whichever thread executes it.
 */
package app.net;

import android.graphics.Bitmap;

import app.tasks2.BackgroundTask;

public final class BitmapDelivery implements Runnable {
    public final BackgroundTask owner;
    public final Bitmap bitmap;
    public final int mode;

    public BitmapDelivery(BackgroundTask owner, Bitmap bitmap, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void run()
    {
        // Every mode, 0 included, ends in the same showBitmap call. taskData must be an
        // ImageLoader or the cast throws.
        switch (mode) {
            case 0:
                ImageLoader loader = (ImageLoader) owner.taskData;
                loader.showBitmap(bitmap);
                break;
            default:
                ImageLoader imageLoader = ((ImageLoader) owner.taskData);
                imageLoader.showBitmap(bitmap);
                break;
        }
    }
}
