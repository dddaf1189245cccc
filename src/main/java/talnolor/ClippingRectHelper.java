/*
 * Computes the part of a ViewGroup that is visible inside its parent's clipping rect, in the
 * ViewGroup's own scrolled coordinates. With no parent the result is empty. If the parent is not a
 * ClippingViewGroup with subview removal turned on, the full drawing rect is used.
 */
package talnolor;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ClippingRectHelper {
    public static final Rect tempRect = new Rect();

    public static void computeClipRect(ViewGroup viewGroup, Rect rect) {
        ViewParent parent = viewGroup.getParent();
        if (parent == null) {
            rect.setEmpty();
        } else {
            if (!(parent instanceof ClippingViewGroup) || !((ClippingViewGroup) parent).getRemoveClippedSubviews()) {
                viewGroup.getDrawingRect(rect);
                return;
            }
            // The single static tempRect is reused on every call instead of allocating a new Rect.
            Rect rect2 = tempRect;
            ((ClippingViewGroup) parent).getClippingRect(rect2);
            if (!rect2.intersect(viewGroup.getLeft(), viewGroup.getTop() + ((int) viewGroup.getTranslationY()), viewGroup.getRight(), viewGroup.getBottom() + ((int) viewGroup.getTranslationY()))) {
                rect.setEmpty();
                return;
            }
            // Moves from parent coordinates into the view's own: subtract left/top and
            // translation, then add scroll.
            rect2.offset(-viewGroup.getLeft(), -viewGroup.getTop());
            rect2.offset(-((int) viewGroup.getTranslationX()), -((int) viewGroup.getTranslationY()));
            rect2.offset(viewGroup.getScrollX(), viewGroup.getScrollY());
            rect.set(rect2);
        }
    }
}
