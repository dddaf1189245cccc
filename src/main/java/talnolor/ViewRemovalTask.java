/*
 * Removes one child view from its parent on the UI thread and then notifies the layout animation
 * handler. It drops the child's id from a shared set, and once that set is empty it removes the
 * handler's pending-removal entry under the stored tag.
 */
package talnolor;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.ViewGroupManager;

import java.util.Set;

public final class ViewRemovalTask {
    public final View child;
    public final Set ids;
    public final LayoutAnimationHandler manager;
    public final ViewGroup parent;
    public final int tag;
    public final ViewGroupManager viewManager;

    public ViewRemovalTask(LayoutAnimationHandler layoutAnimationHandler, ViewGroupManager viewGroupManager, ViewGroup viewGroup, View view, Set set, int i) {
        this.manager = layoutAnimationHandler;
        this.viewManager = viewGroupManager;
        this.parent = viewGroup;
        this.child = view;
        this.ids = set;
        this.tag = i;
    }

    public final void run() {
        // Throws if run off the UI thread.
        UiThreadUtil.assertOnUiThread();
        this.viewManager.removeView(this.parent, this.child);
        this.manager.onViewRemoved(this.child);
        // The child's id is boxed to match the Integer elements of the set.
        this.ids.remove(Integer.valueOf(this.child.getId()));
        // Only the removal that empties the set clears the pending entry, so earlier ones leave it
        // in place.
        if (this.ids.isEmpty()) {
            this.manager.pendingRemovals.remove(Integer.valueOf(this.tag));
        }
    }
}
