/*
 * Tests whether an event's source has every bit of the given source mask set.
 */
package talnolor;

import android.view.MotionEvent;

public final class MotionEventUtils {
    public static final boolean isFromSource(MotionEvent motionEvent, int i) {
        return (motionEvent.getSource() & i) == i;
    }
}
