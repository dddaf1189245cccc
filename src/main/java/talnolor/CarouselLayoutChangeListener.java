/*
 * Watches a view's bounds and, whenever they change, asks the carousel layout manager to run its
 * u1 routine after the current layout pass.
 */
package talnolor;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutChangeListener(CarouselLayoutManager carouselLayoutManager) {
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // All four new edges are compared with the old ones, so a relayout that keeps the same
        // bounds triggers nothing.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            // Posting defers the call to the view's message queue instead of running it inside
            // onLayoutChange.
            view.post(new Runnable() {
                @Override
                public final void run() {
                    layoutManager.u1();
                }
            });
        }
    }
}
