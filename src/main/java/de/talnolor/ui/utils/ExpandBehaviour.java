package de.talnolor.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import talnolor.Expandable;

public class ExpandBehaviour extends CoordinatorLayout.c {
    public int lastScrollY;
    public ExpandBehaviour() {
        super();
    }

    public ExpandBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean w(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes,
                      int type) {
        // Accepts every nested scroll so that pre-scroll, scroll and stop callbacks all reach this
        // behaviour.
        return true;
    }

    @Override
    public final void q(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        if (child instanceof Expandable) {
            Expandable header = ((Expandable)child);
            // Remembers the latest direction; the stop callback uses it to decide whether to snap
            // open or closed.
            lastScrollY = dy;
            // apply a dampening factor when scrolling down
            if (dy > 0 && header.getOffset() > header.getMinOffset()) {
                float dampeningFactor = 0.2f;
                int startOffset = header.getOffset();
                // Consumes only 20% of the remaining collapse range per event, capped at dy. For
                // example, offset 300 with min 100 and dy 50 gives min(40, 50) = 40.
                int amountToConsume = (int) Math.min(dampeningFactor * (header.getOffset() - header.getMinOffset()), dy);
                header.setOffset(header.getOffset() - amountToConsume);
                coordinatorLayout.j(child);
                // Reports the actual change in offset as consumed, so the scrolling child only
                // gets what is left over.
                consumed[1] = startOffset - header.getOffset();
            }
        }
    }

    @Override
    public final void r(CoordinatorLayout coordinatorLayout, View child, int dyUnconsumed) {
        if (child instanceof Expandable) {
            Expandable header = ((Expandable)child);
            // Only overscroll upward while the header is not fully expanded moves it, limited to
            // the remaining distance to max.
            if (dyUnconsumed < 0 && header.getOffset() < header.getMaxOffset()) {
                // amount of px needed to be expanded completely (limit amount to scroll by to this):
                int amountToExpand = header.getMaxOffset() - header.getOffset();
                amountToExpand = Math.min(amountToExpand, -dyUnconsumed);
                header.setOffset(header.getOffset() + amountToExpand);
                coordinatorLayout.j(child);
            }
        }
    }

    @Override
    public final void x(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        if (child instanceof Expandable) {
            Expandable header = ((Expandable)child);
            // Snaps only when stopped between the limits. Note that a positive last dy leads to
            // expand, not collapse.
            if (header.getOffset() > header.getMinOffset() && header.getOffset() < header.getMaxOffset()) {
                if (lastScrollY > 0) {
                    header.expand();
                } else {
                    header.collapse();
                }
            }
        }
    }
}
