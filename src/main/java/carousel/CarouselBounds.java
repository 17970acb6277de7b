/*
 * Gives the pixel edges and main-axis offset of a CarouselLayoutManager's area for one of two
 * orientations. Orientation 0 applies left and right padding and uses the full height; any other
 * value applies top and bottom padding and uses the full width.
 */
package carousel;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselBounds {
    public final int index;
    public int orientation;
    public CarouselLayoutManager layoutManager;

    /**
     * Leaves orientation at 0 and layoutManager null; in that state getTopBound and
     * getMainAxisOffset return 0 without reading layoutManager.
     */
    public CarouselBounds(int i) {
        this.index = i;
    }

    public CarouselBounds(CarouselLayoutManager carouselLayoutManager, int i) {
        // index holds the opposite orientation: passing 1 stores 0, and passing any other value
        // stores 1.
        this(i == 1 ? 0 : 1);
        this.orientation = i;
        this.layoutManager = carouselLayoutManager;
    }

    public final int getBottomBound() {
        switch (orientation) {
            case 0:
                return layoutManager.getHeight();
            default:
                // For example, a height of 800 with bottom padding 16 gives 784.
                return layoutManager.getHeight() - layoutManager.getPaddingBottom();
        }
    }

    public final int getLeftBound() {
        switch (orientation) {
            case 0:
                return layoutManager.getPaddingLeft();
            default:
                return 0;
        }
    }

    public final int getRightBound() {
        switch (orientation) {
            case 0:
                return layoutManager.getWidth() - layoutManager.getPaddingRight();
            default:
                return layoutManager.getWidth();
        }
    }

    public final int getMainAxisOffset() {
        switch (orientation) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                // The offset is the width only for a right-to-left horizontal carousel, otherwise 0.
                return carouselLayoutManager.isHorizontal() && carouselLayoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? carouselLayoutManager.getWidth() : 0;
        }
    }

    public final int getTopBound() {
        switch (orientation) {
            case 0:
                return 0;
            default:
                return layoutManager.getPaddingTop();
        }
    }
}
