/*
 * Tracks a pointer id and the one view parent currently asked not to intercept touch events.
 */
package talnolor;

import android.view.ViewParent;

public final class ParentTouchLock implements Marker7 {
    public volatile int pointerId;
    public ViewParent parent;

    {
        pointerId = -1;
    }

    /**
     * Releases the previous parent before claiming the new one. Passing the same parent leaves it
     * claimed; passing null only releases.
     */
    public final void updateParent(int pointerId, ViewParent parent) {
        this.pointerId = pointerId;
        ViewParent viewParent = this.parent;
        if (viewParent != null) {
            viewParent.requestDisallowInterceptTouchEvent(false);
        }
        this.parent = null;
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            this.parent = parent;
        }
    }
}
