/*
 * Reacts to bounds changes of the view it listens to by queuing an AdapterRunnable for the
 * CarouselLayoutManager on that view, so it runs after the current layout pass rather than inside
 * it.
 */
package carousel;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

import app.callbacks.AdapterRunnable;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {

    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutListener(CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        CarouselLayoutManager carouselLayoutManager = layoutManager;
        // Throws NullPointerException here if layoutManager is null, before any bounds are
        // compared.
        carouselLayoutManager.getClass();
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            view.post(new AdapterRunnable(carouselLayoutManager, 3));
        }
    }
}
