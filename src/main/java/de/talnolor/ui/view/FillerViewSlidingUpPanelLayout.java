/*
 * Sliding-up panel layout that declines any touch that begins on a
 * ViewPagerSlidingPanelFillerView, so the gesture can reach views below it. All other touches go
 * to the base panel handling.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import de.talnolor.slidinguppanel.SlidingUpPanelLayout;
import de.talnolor.utils.ViewUtils;

public class FillerViewSlidingUpPanelLayout extends SlidingUpPanelLayout {
    protected FillerViewSlidingUpPanelLayout() {
        super(null, null);
    }

    public FillerViewSlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public FillerViewSlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked; returning false there means this layout receives no further
        // events of that gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used to find the view under the finger.
                View view = ViewUtils.findViewAt(this, (int) event.getRawX(), (int) event.getRawY());
                if (view instanceof ViewPagerSlidingPanelFillerView) {
                    return false;
                }
        }

        return super.onTouchEvent(event);
    }
}
