/*
 * Walks a view tree depth-first and fills the given map with each view that carries the
 * drag-and-drop snap tag, keyed by the view.
 */
package talnolor;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.common.R;

import java.util.HashMap;

public final class DragSnapCollector {
    // Records every view tagged as a drag-and-drop snap target, together with its nesting depth.
    public static final void collectDragSnapViews(HashMap map, View v, int depth) {
        // The depth stored is one higher than the depth passed in: a root called with 0 maps to 1,
        // its direct children to 2 and grandchildren to 3.
        int nextDepth = depth + 1;
        Object tag = v.getTag(R.id.tag_drag_and_drop_snap_to_view);
        if (tag != null) {
            map.put(v, nextDepth);
        }
        ViewGroup childViews = v instanceof ViewGroup ? (ViewGroup) v : null;
        if (childViews != null) {
            int i = 0;
            int viewCount = (i < childViews.getChildCount() ? 1 : 0);
            while (viewCount != 0) {
                int nextViewCount = i + 1;
                View childView = (View)childViews.getChildAt(i);
                if (childView != null) {
                    collectDragSnapViews(map, childView, nextDepth);
                } else {
                    // A null child inside the reported child count ends the walk with
                    // IndexOutOfBoundsException.
                    throw new IndexOutOfBoundsException();
                }
                viewCount = (nextViewCount < childViews.getChildCount() ? 1 : 0);
                i = nextViewCount;
            }
        }
    }
}
