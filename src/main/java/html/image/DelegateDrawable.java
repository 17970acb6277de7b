/*
 * Placeholder bitmap drawable whose drawing is forwarded to a swappable delegate. It draws nothing
 * while delegate is null.
 */
package html.image;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DelegateDrawable
        extends BitmapDrawable {

    public Drawable delegate;

    @Override
    public final void draw(Canvas canvas) {

        Drawable drawable = delegate;

        if (drawable != null) {
            drawable.draw(canvas);
        }

    }

}
