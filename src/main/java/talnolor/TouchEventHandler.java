/*
 * A contract for a touch handler that processes motion events, has start and stop lifecycle calls,
 * accepts a listener and exposes its state.
 */
package talnolor;

import android.view.MotionEvent;

public interface TouchEventHandler {
    TouchState getState();

    boolean onTouchEvent(MotionEvent motionEvent);

    void onStart();

    void onStop();

    void setListener(HolderContent holderContent);
}
