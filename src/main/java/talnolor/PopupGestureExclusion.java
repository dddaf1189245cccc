/*
 * Excludes the whole popup area, a single rect from (0, 0) to (i, i2), from system gestures.
 */
package talnolor;

import android.graphics.Rect;

import androidx.compose.ui.window.PopupLayout;

public final class PopupGestureExclusion extends PopupUpdater {
    @Override
    public final void applyExclusionRects(PopupLayout popupLayout, int i, int i2) {
        popupLayout.setSystemGestureExclusionRects(ArrayUtils2.asList(new Rect[]{new Rect(0, 0, i, i2)}));
    }
}
