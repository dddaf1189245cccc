/*
 * Passes touches the tooltip overlay does not consume on to the host window, and dismisses a
 * targeted tooltip when the window handled the touch that lifted. TooltipView casts its listener
 * to this class to call handleTouch.
 */
package de.talnolor.tooltip;

import android.view.MotionEvent;
import android.view.Window;

import talnolor.TooltipHolder;

public final class TooltipTouchHandler implements TooltipView.ResidualEventsListener {
    public final Window window;
    public final TooltipEntry entry;
    public final TooltipHolder managerRef;

    public TooltipTouchHandler(final Window window, final TooltipEntry entry, final TooltipHolder holder) {
        this.window = window;
        this.entry = entry;
        this.managerRef = holder;
    }

    public final boolean handleTouch(final MotionEvent event) {
        // Subtract the location of the window's decor view.
        final int[] location = new int[2];
        window.getDecorView().getLocationOnScreen(location);
        // Shifting by the decor view's on-screen position puts the coordinates into the window's
        // frame before dispatch.
        event.offsetLocation(-location[0], -location[1]);

        boolean r = window.superDispatchTouchEvent(event);

        if (entry.anchorType == TooltipEntry.Type.TARGETED) {
            TooltipHolder holder = managerRef;
            // Dismissal goes through the manager, which counts it and shows the next due tooltip.
            if (event.getAction() == MotionEvent.ACTION_UP && r) {
                holder.tooltip.dismissIfShowing(entry.key);
            }
        }

        return r;
    }
}
