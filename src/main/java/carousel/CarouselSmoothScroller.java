/*
 * Smooth scroller whose behaviour depends on mode. In mode 0 it asks the CarouselLayoutManager for
 * the scroll direction and requests no extra shift to bring the target into view. In mode 1 it
 * scrolls faster, caps the time per scroll, and on reaching the target hands the final distance to
 * the PagerSnapHelper for a decelerating snap. Other modes behave as a plain LinearSmoothScroller.
 */
package carousel;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The mode decides what owner must be: a CarouselLayoutManager in mode 0, a PagerSnapHelper in mode
 * 1. A mismatched pair throws ClassCastException.
 */
public final class CarouselSmoothScroller extends LinearSmoothScroller {
    public final int mode;
    public final Object owner;

    public CarouselSmoothScroller(Object obj, Context context, int i) {
        super(context);
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int i) {
        switch (this.mode) {
            case 0:
                ((CarouselLayoutManager) this.owner).getClass();
                // Zero means the found view is not shifted further along x; the y method does the
                // same.
                return 0;
            default:
                return super.calculateDxToMakeVisible(view, i);
        }
    }

    @Override
    public final int calculateDyToMakeVisible(View view, int i) {
        switch (this.mode) {
            case 0:
                ((CarouselLayoutManager) this.owner).getClass();
                return 0;
            default:
                return super.calculateDyToMakeVisible(view, i);
        }
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (this.mode) {
            case 1:
                // Milliseconds per pixel; a densityDpi of 400 gives 0.25.
                return 100.0f / displayMetrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override
    public final int calculateTimeForScrolling(int i) {
        switch (this.mode) {
            case 1:
                // Caps each step at 100 ms; 1000 pixels at 0.25 ms per pixel would need 250, so
                // 100 is returned.
                return Math.min(100, super.calculateTimeForScrolling(i));
            default:
                return super.calculateTimeForScrolling(i);
        }
    }

    @Override
    public final PointF computeScrollVectorForPosition(int i) {
        switch (this.mode) {
            case 0:
                return ((CarouselLayoutManager) this.owner).computeScrollVectorForPosition(i);
            default:
                return super.computeScrollVectorForPosition(i);
        }
    }

    @Override
    public final void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        switch (this.mode) {
            case 1:
                PagerSnapHelper snapHelper = (PagerSnapHelper) this.owner;
                // Two-element array of x and y offsets that bring the view to its snap position.
                int[] distances = snapHelper.calculateDistanceToFinalSnap(getLayoutManager(), view);
                int dx = distances[0];
                int dy = distances[1];
                // Uses this class's capped time, then stretches it for the deceleration curve: 100
                // ms becomes ceil(100 / 0.3356) = 298 ms.
                int duration = (int) Math.ceil(calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356d);
                // Zero distance gives zero time, so the action is left unchanged.
                if (duration > 0) {
                    action.update(dx, dy, duration, this.mDecelerateInterpolator);
                    break;
                }
                break;
            default:
                super.onTargetFound(view, state, action);
                break;
        }
    }
}
