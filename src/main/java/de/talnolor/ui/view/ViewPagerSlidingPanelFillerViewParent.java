/*
 * Takes over a gesture from its first touch when that point lies on a
 * ViewPagerSlidingPanelFillerView, so the gesture goes to this layout's own onTouchEvent instead
 * of its children. Other down events get FrameLayout's default interception. Later events of a
 * gesture are never intercepted here.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import de.talnolor.utils.ViewUtils;

import java.util.Objects;

/**
 * Intercepts touch-down events that land on a ViewPagerSlidingPanelFillerView.
 *
 * @see ViewPagerSlidingPanelFillerView
 */
public class ViewPagerSlidingPanelFillerViewParent extends FrameLayout {

    protected ViewPagerSlidingPanelFillerViewParent() {
        super(null);
    }

    public ViewPagerSlidingPanelFillerViewParent(Context context) {
        super(context);
    }

    public ViewPagerSlidingPanelFillerViewParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerSlidingPanelFillerViewParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // The hit test uses raw screen coordinates. The lookup runs for every event, but its
        // result is only used for ACTION_DOWN.
        View found = ViewUtils.findViewAt(this, (int) motionEvent.getRawX(), (int) motionEvent.getRawY());
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Objects.toString(found);
            if (found instanceof ViewPagerSlidingPanelFillerView) {
                return true;
            }
            return super.onInterceptTouchEvent(motionEvent);
        }
        // Once a down event has been intercepted, Android sends the rest of that gesture to
        // onTouchEvent without asking here again.
        return false; // on up/move -> onTouchEvent
    }

}
