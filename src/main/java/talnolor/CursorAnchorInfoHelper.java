/*
 * Forwards one visible line's bounds to a CursorAnchorInfo builder in left, top, right, bottom
 * order.
 */
package talnolor;

import android.view.inputmethod.CursorAnchorInfo;

public final class CursorAnchorInfoHelper {
    public static void addLineBounds(
            CursorAnchorInfo.Builder builder,
            float left,
            float top,
            float right,
            float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }
}
