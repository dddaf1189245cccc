/*
 * Links a header implementing ExpandableHeader to a nested scrolling sibling, so that the header
 * collapses and expands as the content scrolls. Downward scrolls are partly consumed by the header
 * before the content moves, and upward scrolls the content could not use expand the header. When
 * scrolling stops part-way, the header snaps fully open or shut. lastScrollY carries the latest dy
 * from the pre-scroll step to the stop step, which uses its sign to choose the direction.
 */
package de.talnolor.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import talnolor.ExpandableHeader;

public class ExpandBehaviour extends CoordinatorLayout.Behavior<View> {
    /**
     * Latest dy seen in onNestedPreScroll, and only set when the child is an ExpandableHeader.
     */
    public int lastScrollY;
    public ExpandBehaviour() {
        super();
    }

    public ExpandBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes,
                      int type) {
        // Accepts every nested scroll on every axis. Children that are not headers are then
        // ignored by the other callbacks.
        return true;
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        if (child instanceof ExpandableHeader) {
            ExpandableHeader header = ((ExpandableHeader)child);
            lastScrollY = dy;
            // apply a dampening factor when scrolling down
            if (dy > 0 && header.getCurrentOffset() > header.getCollapsedOffset()) {
                float dampeningFactor = 0.2f;
                int startOffset = header.getCurrentOffset();
                // Consumes 20 % of the remaining collapse distance, capped at dy. For example,
                // current 300, collapsed 100 and dy 50 give min(40, 50) = 40, so the offset
                // becomes 260. When the gap is under 5 px, the int cast yields 0.
                int amountToConsume = (int) Math.min(dampeningFactor * (header.getCurrentOffset() - header.getCollapsedOffset()), dy);
                header.onOffsetChanged(header.getCurrentOffset() - amountToConsume);
                // Tells views depending on the header to update their position after the offset
                // change.
                coordinatorLayout.dispatchDependentViewsChanged(child);
                // Derived from the offset actually reached, not from amountToConsume, so the
                // scrolling child is only charged for what the header really moved.
                consumed[1] = startOffset - header.getCurrentOffset();
            }
        }
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed,
                                     int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        if (child instanceof ExpandableHeader) {
            ExpandableHeader header = ((ExpandableHeader)child);
            if (dyUnconsumed < 0 && header.getCurrentOffset() < header.getExpandedOffset()) {
                // amount of px needed to be expanded completely (limit amount to scroll by to this):
                int amountToExpand = header.getExpandedOffset() - header.getCurrentOffset();
                // For example, expanded 300, current 260 and dyUnconsumed -100 give min(40, 100) =
                // 40, which reaches exactly 300. The consumed array is left unchanged.
                amountToExpand = Math.min(amountToExpand, -dyUnconsumed);
                header.onOffsetChanged(header.getCurrentOffset() + amountToExpand);
                coordinatorLayout.dispatchDependentViewsChanged(child);
            }
        }
    }

    @Override
    public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        if (child instanceof ExpandableHeader) {
            ExpandableHeader header = ((ExpandableHeader)child);
            // Snaps only when stopped between the limits. Note that a negative last dy leads to
            // expand, otherwise to collapse.
            if (header.getCurrentOffset() > header.getCollapsedOffset() && header.getCurrentOffset() < header.getExpandedOffset()) {
                if (lastScrollY < 0) {
                    header.expand();
                } else {
                    header.collapse();
                }
            }
        }
    }
}
