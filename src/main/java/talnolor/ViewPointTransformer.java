/*
 * Computes a view's cumulative transform, anchored at the topmost view's location in the window.
 * onOffsets resets the given array to identity, then accumulateTransform recurses up to the
 * topmost ancestor first, so ancestors' terms are multiplied in before their children's. For each
 * view these terms are the undone scroll, then its position, then its own matrix when that matrix
 * is not identity. The matrixValues array is shared scratch space, so calls on one instance must
 * not overlap.
 */
package talnolor;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class ViewPointTransformer implements ViewOffsetCallback {
    public final float[] matrixValues;
    public final int[] locationBuffer;

    public ViewPointTransformer(float[] matrixValues) {
        this.matrixValues = matrixValues;
        // Two-slot buffer for getLocationInWindow, reused on every call.
        this.locationBuffer = new int[2];
    }

    public final void accumulateTransform(View view, float[] transform) {
        float[] temp;
        ViewParent parent = view.getParent();
        // A parent that is a View adds its own chain first, while the topmost view uses its window
        // location, which anchors the whole chain.
        if (parent instanceof View) {
            accumulateTransform((View) parent, transform);
            temp = this.matrixValues;
            // Scroll is negated because scrolled content shifts the opposite way; for example,
            // scrollY 100 gives a translation of -100.
            float scrollX = -view.getScrollX();
            float scrollY = -view.getScrollY();
            MatrixOps.reset(temp);
            MatrixOps.translate(temp, scrollX, scrollY);
            MatrixMath.multiply(transform, temp);
            // Left and top are relative to the parent, whose placement the recursion has already
            // applied.
            float left = view.getLeft();
            float top = view.getTop();
            MatrixOps.reset(temp);
            MatrixOps.translate(temp, left, top);
            MatrixMath.multiply(transform, temp);
        } else {
            temp = this.matrixValues;
            int[] location = this.locationBuffer;
            view.getLocationInWindow(location);
            float scrollX2 = -view.getScrollX();
            float scrollY2 = -view.getScrollY();
            MatrixOps.reset(temp);
            MatrixOps.translate(temp, scrollX2, scrollY2);
            MatrixMath.multiply(transform, temp);
            float f = location[0];
            float f2 = location[1];
            MatrixOps.reset(temp);
            MatrixOps.translate(temp, f, f2);
            MatrixMath.multiply(transform, temp);
        }
        Matrix matrix = view.getMatrix();
        // Identity matrices are skipped because multiplying by them changes nothing.
        if (matrix.isIdentity()) {
            return;
        }
        AndroidMatrices.copyInto(matrix, temp);
        MatrixMath.multiply(transform, temp);
    }

    @Override
    public final void onOffsets(View view, float[] transform) {
        MatrixOps.reset(transform);
        accumulateTransform(view, transform);
    }
}
