/*
 * Scale type that stretches content by the given x and y factors and places it at the bounds'
 * top-left corner. The child size and focus point are ignored.
 */
package talnolor;

import android.graphics.Matrix;
import android.graphics.Rect;

public final class FitXyScale extends BaseScaleType {

    public static final FitXyScale FIT_XY = new FitXyScale();

    @Override
    public final void getTransform(Matrix m, Rect bounds, int childWidth, int childHeight, float focusX, float focusY, float scaleX, float scaleY) {
        float dx = bounds.left;
        float dy = bounds.top;
        m.setScale(scaleX, scaleY);
        // The translation is applied after the scale, so the offset itself is not scaled.
        m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
    }

    @Override
    public final String toString() {
        return "fit_xy";
    }
}
