/*
 * Keeps a child directly under the lowest visible ExpandableHeaderView and re-places it whenever a
 * header changes. Headers are collected in an identity set as they are reported as dependencies.
 * The same placement routine serves both the dependency-change callback and the layout callback.
 * Layout also sizes the child to the parent's height minus the largest minimum offset among
 * visible headers.
 */
package de.talnolor.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import de.talnolor.ui.view.ExpandableHeaderView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class PlaceBelowExpandingHeaderBehaviour extends CoordinatorLayout.c {

    /**
     * Identity-based, so each header view counts once regardless of its equals method.
     */
    public final Set<ExpandableHeaderView> headers = Collections.newSetFromMap(new IdentityHashMap<>());

    public PlaceBelowExpandingHeaderBehaviour() {
        super();
    }

    public PlaceBelowExpandingHeaderBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean h(View child, View dependency) {
        if (dependency instanceof ExpandableHeaderView) {
            // Any ExpandableHeaderView passed in is remembered and reported as a dependency. Other
            // views give false.
            headers.add((ExpandableHeaderView) dependency);
            return true;
        }
        return false;
    }

    @Override
    public final boolean j(CoordinatorLayout parent, View child, View dependency) {
        placeBelowHeaders(child);
        return true;
    }

    @Override
    public final boolean n(CoordinatorLayout parent, View child, int layoutDirection) {
        // For example, with a parent height of 1000, visible min offsets of 80 and 120, and a
        // lowest header bottom of 300, the child is measured 880 high and laid out from 300 to
        // 1180.
        int headerHeight = placeBelowHeaders(child);
        int minHeaderHeight = 0;
        for (ExpandableHeaderView headerView : headers) {
            if (headerView.getVisibility() != View.GONE && headerView.getMinOffset() > minHeaderHeight) {
                minHeaderHeight = headerView.getMinOffset();
            }
        }
        child.measure(
                View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(parent.getHeight() - minHeaderHeight, View.MeasureSpec.EXACTLY));

        child.layout(0, headerHeight, parent.getWidth(), headerHeight + parent.getHeight() - minHeaderHeight);
        return true;
    }

    /**
     * Returns the largest top + translationY + offset among non-GONE headers, or 0 when there are
     * none. For example, top 0, translation -20 and offset 200 give 180.
     */
    public final int placeBelowHeaders(View child) {
        int lowestHeaderBottom = 0;
        for (ExpandableHeaderView headerView : headers) {
            // The comparison and the stored value both use top plus translation plus
            // offset.
            int headerBottom = (int) (headerView.getTop() + headerView.getTranslationY() + headerView.getOffset());
            if (headerView.getVisibility() != View.GONE && headerBottom > lowestHeaderBottom) {
                lowestHeaderBottom = headerBottom;
            }
        }
        // Shifts the child by the difference and only when it has moved, so unchanged positions
        // cause no offset call.
        if (child.getTop() != lowestHeaderBottom) {
            child.offsetTopAndBottom(lowestHeaderBottom - child.getTop());
        }
        return lowestHeaderBottom;
    }

}
