/*
 * Routes every touch on a view to a GestureDetector.
 */
package talnolor;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureTouchListener(GestureDetector gestureDetector) {
        this.detector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The touch is consumed only when the detector handled it; events it does not handle go on
        // to other handlers.
        return this.detector.onTouchEvent(event);
    }
}
