package talnolor;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sets the flyout's updatePaused flag on every touch event and returns false, so the touch is not
 * consumed and the view still handles it.
 */
public final class TouchFlagListener implements View.OnTouchListener {
    public final LocationFlyout flyout;

    public TouchFlagListener(LocationFlyout locationFlyout) {
        this.flyout = locationFlyout;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.flyout.updatePaused = true;
        return false;
    }
}
