/*
 * Listens for global layout on the accelerator view and, once both stored sizes are positive, sets
 * up its offset range and parent margins. viewWidth comes from the inflated view's width and
 * viewHeight from the gyroscope image's width. The sizes are read again on each layout pass until
 * both are positive.
 */
package talnolor;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import de.rendavia.mticket.view.ticket.AcceleratorView;

public final class AcceleratorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AcceleratorView acceleratorView;

    public AcceleratorLayoutListener(AcceleratorView acceleratorView) {
        this.acceleratorView = acceleratorView;
    }

    @Override
    public final void onGlobalLayout() {
        AcceleratorView acceleratorView = this.acceleratorView;
        // The sizes are read only while one of them is still zero or negative, so once both are
        // positive later layout passes do nothing.
        if (acceleratorView.viewHeight <= 0 || acceleratorView.viewWidth <= 0) {
            acceleratorView.viewWidth = acceleratorView.inflatedView.getWidth();
            AcceleratorView acceleratorView2 = this.acceleratorView;
            acceleratorView2.viewHeight = acceleratorView2.gyroscopeImage.getWidth();
            AcceleratorView acceleratorView3 = this.acceleratorView;
            if (acceleratorView3.viewHeight > 0 && acceleratorView3.viewWidth > 0) {
                // Example: viewHeight 200 and viewWidth 1000 give minOffset -150 and maxOffset
                // 1100.
                acceleratorView3.minOffset = (-acceleratorView3.viewHeight) + 50;
                acceleratorView3.maxOffset = (acceleratorView3.viewWidth + acceleratorView3.viewHeight) - 100;
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) acceleratorView3.parentLayout.getLayoutParams();
                int i = this.acceleratorView.minOffset;
                // The same minOffset is used for the left and right margins, so a negative value
                // extends the parent past both sides.
                marginLayoutParams.setMargins(i, 0, i, 0);
                this.acceleratorView.parentLayout.invalidate();
            }
        }
    }
}
