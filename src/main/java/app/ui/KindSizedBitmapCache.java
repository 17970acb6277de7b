/*
 * LruCache whose entries for kind 0 weigh the bitmap's bytes divided by 1024, so the capacity
 * counts kilobytes; 640,000 bytes weigh 625. Other kinds keep the default size.
 */
package app.ui;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public final class KindSizedBitmapCache extends LruCache {
    public final int kind;

    public KindSizedBitmapCache(int size, int kind) {
        super(size);
        this.kind = kind;
    }

    @Override
    public int sizeOf(Object key, Object value) {
        switch (kind) {
            case 0:
                Bitmap bitmap = (Bitmap) value;
                return bitmap.getByteCount() / 1024;
            default:
                return super.sizeOf(key, value);
        }
    }
}
