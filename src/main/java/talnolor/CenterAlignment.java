/*
 * One shared, stateless instance whose transform is only a translation and whose text form is
 * "center".
 */
package talnolor;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Centers the content in the bounds without scaling it.
 *
 */
public final class CenterAlignment extends ScaleType {

    public static final CenterAlignment CENTER = new CenterAlignment();

    @Override
    public final void computeTransform(Matrix matrix, Rect bounds, int intrinsicWidth,
                        int intrinsicHeight, float scaleX, float scaleY, float toLeft, float toTop) {
        // Each offset is half the spare space, rounded by adding 0.5 and truncating; e.g. left 10,
        // width 100 and content 40 give (int)(0.5+10+30) = 40.
        matrix.setTranslate(
                (int) (0.5f + bounds.left + 0.5f * (bounds.width() - intrinsicWidth)),
                (int) (0.5f + bounds.top + 0.5f * (bounds.height() - intrinsicHeight)));
    }

    @Override
    public final String toString() {
        return "center";
    }
}
