/*
 * Debug overlay that draws one line per entry of keylines over a RecyclerView driven by a
 * CarouselLayoutManager. Each line spans the padded cross axis, top to bottom for a horizontal
 * carousel and left to right otherwise, at coordinate 0 on the main axis. Line width comes from a
 * dimension resource and colour from a blue-magenta blend.
 */
package carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.evveria.ohm_vape.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselKeylineDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();
    /**
     * Read-only view over its own empty list; add or remove through it throws
     * UnsupportedOperationException.
     */
    public final List keylines = Collections.unmodifiableList(new ArrayList());

    public CarouselKeylineDecoration() {
        paint.setStrokeWidth(5.0f);
        paint.setColor(Color.MAGENTA);
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
        // Resolved on every draw, replacing the 5-pixel width set in the constructor.
        paint.setStrokeWidth(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
        for (Keyline keyline : (List<Keyline>) keylines) {
            keyline.getClass();
            // Blend magenta towards blue at a ratio of 0, channel by channel
            float inverseRatio = 1.0f - 0.0f;
            // With ratio 0 every channel takes magenta's value, so the paint is opaque magenta:
            // alpha 255, red 255, green 0, blue 255.
            float alpha = Color.alpha(Color.BLUE) * 0.0f + Color.alpha(Color.MAGENTA) * inverseRatio;
            float red = Color.red(Color.BLUE) * 0.0f + Color.red(Color.MAGENTA) * inverseRatio;
            float green = Color.green(Color.BLUE) * 0.0f + Color.green(Color.MAGENTA) * inverseRatio;
            float blue = Color.blue(Color.BLUE) * 0.0f + Color.blue(Color.MAGENTA) * inverseRatio;
            paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            float startX;
            float startY;
            float endX;
            float endY;
            // When isHorizontal() is true the line runs top to bottom at x = 0. Otherwise it runs left to
            // right at y = 0.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).isHorizontal()) {
                // Orientation 1 yields the top padding and the height minus bottom padding.
                startY = new CarouselBounds((CarouselLayoutManager) recyclerView.getLayoutManager(), 1).getTopBound();
                endY = new CarouselBounds((CarouselLayoutManager) recyclerView.getLayoutManager(), 1).getBottomBound();
                endX = 0.0f;
                startX = 0.0f;
            } else {
                // Orientation 0 yields the left padding and the width minus right padding.
                startX = new CarouselBounds((CarouselLayoutManager) recyclerView.getLayoutManager(), 0).getLeftBound();
                endX = new CarouselBounds((CarouselLayoutManager) recyclerView.getLayoutManager(), 0).getRightBound();
                endY = 0.0f;
                startY = 0.0f;
            }
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }
}
