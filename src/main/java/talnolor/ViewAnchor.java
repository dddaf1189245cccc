/*
 * Computes a vertical anchor position inside a PerlView, measured from its top edge.
 * HalfHeightAnchor uses half of the PerlView's measured height. CenterAnchor uses the target
 * view's vertical center when it lies within the PerlView's window bounds, allowing for offset.
 * BaselineAnchor uses the target's baseline and otherwise falls back to the center rule. The
 * position is computed only once, in the constructor, and only if the PerlView already has a
 * measured height.
 */
package talnolor;

import android.graphics.Rect;
import android.view.View;

import de.talnolor.ui.view.perl.PerlView;

public abstract class ViewAnchor {
    /**
     * Fills tempLocation with the view's top-left corner in window coordinates and returns the
     * measured bounds from that corner; the array needs at least two slots and is overwritten.
     */
    public static Rect getWindowRect(View view, int[] tempLocation) {
        view.getLocationInWindow(tempLocation);
        int l = tempLocation[0], t = tempLocation[1];
        return new Rect(l, t, l + view.getMeasuredWidth(), t + view.getMeasuredHeight());
    }

    /**
     * Still 0 when the constructor computes position, so a later change affects only later
     * computePosition calls; position is not recomputed by itself.
     */
    public int offset = 0;

    public final PerlView perlView;
    public final View targetView;
    public int position;

    public ViewAnchor(PerlView perlView, View targetView) {
        this.perlView = perlView;
        this.targetView = targetView;
        // If the PerlView has not yet been measured, position stays at 0.
        if(perlView.getMeasuredHeight() > 0)
            position = computePosition();
    }

    /**
     * The base class and HalfHeightAnchor report no target, while CenterAnchor and BaselineAnchor
     * report whether targetView is non-null.
     */
    public boolean hasTarget() {
        return false;
    }

    /**
     * Computes the vertical position of the anchor within {@link #perlView},
     * measured from its top edge.
     */
    public abstract int computePosition();

    public static final class BaselineAnchor extends CenterAnchor {
        public BaselineAnchor(PerlView perlView, View targetView) {
            super(perlView, targetView);
        }

        @Override
        public final int computePosition() {
            final View v = targetView;
            if (v != null) {
                final int baseline = v.getBaseline();
                // View.getBaseline returns -1 when a view has no baseline, so a negative value
                // falls back to the center rule.
                if (baseline < 0)
                    return super.computePosition();
                else {
                    int[] location = new int[2];
                    final Rect rBound = getWindowRect(v, location),
                            tBound = getWindowRect(perlView, location);
                    final int y = rBound.top + baseline;
                    // Example: with the PerlView spanning 100 to 300, a target top of 150, a
                    // baseline of 20 and an offset of 5, y is 170 and 160 >= 100, so the result is
                    // 170 - 100 - 5 = 65; a y outside the bounds falls back to the center rule.
                    if ((y - offset * 2) >= tBound.top && y <= tBound.bottom)
                        return y - tBound.top - offset;
                }
            }
            return super.computePosition();
        }
    }

    public static class CenterAnchor extends HalfHeightAnchor {
        public CenterAnchor(PerlView perlView, View targetView) {
            super(perlView, targetView);
        }

        @Override
        public int computePosition() {
            final View v = targetView;
            if (v != null) {
                int[] location = new int[2];
                final Rect rBound = getWindowRect(v, location),
                        tBound = getWindowRect(perlView, location);
                final int center = rBound.centerY();
                // Example: with the PerlView spanning 100 to 300, a center of 180 and an offset of
                // 0, the result is 80; a center outside the padded bounds falls back to half the
                // height.
                if ((center - offset) >= tBound.top && (center + offset) <= tBound.bottom)
                    return center - tBound.top;
            }
            return super.computePosition();
        }

        @Override
        public final boolean hasTarget() {
            return targetView != null;
        }
    }

    public static class HalfHeightAnchor extends ViewAnchor {
        public HalfHeightAnchor(PerlView perlView, View targetView) {
            super(perlView, targetView);
        }

        @Override
        public int computePosition() {
            // This uses integer division, so a measured height of 101 gives 50.
            return perlView.getMeasuredHeight() / 2;
        }
    }
}
