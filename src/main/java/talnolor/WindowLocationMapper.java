/*
 * Fills offsets with a matrix that maps the view's local coordinates to window coordinates: the
 * platform gives view-to-screen, then the root's screen offset minus its window offset is
 * subtracted.
 */
package talnolor;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class WindowLocationMapper implements ViewOffsetCallback {
    public final Matrix matrix = new Matrix();
    public final int[] locationBuffer = new int[2];

    @Override
    public void onOffsets(View view, float[] offsets) {
        Matrix matrix = this.matrix;
        matrix.reset();
        view.transformMatrixToGlobal(matrix);
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            view = (View) parent;
            parent = view.getParent();
        }
        int[] iArr = this.locationBuffer;
        view.getLocationOnScreen(iArr);
        int i = iArr[0];
        int i2 = iArr[1];
        view.getLocationInWindow(iArr);
        // For example a root at screen (0, 100) and window (0, 0) shifts the results by (0, -100).
        matrix.postTranslate(iArr[0] - i, iArr[1] - i2);
        MatrixConversions.copyInto(matrix, offsets);
    }
}
