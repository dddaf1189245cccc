/*
 * View property adapter that routes calls to the platform View methods. Alpha and visibility use
 * their transition-specific variants rather than the public properties. It also sets the animation
 * matrix, converts matrices between local and global coordinates, and sets all four bounds at
 * once.
 */
package talnolor;

import android.graphics.Matrix;
import android.view.View;

public final class ViewTransitionAdapter extends ViewPropertyAdapter {
    @Override
    public final float getAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setAlpha(View view, float f) {
        view.setTransitionAlpha(f);
    }

    @Override
    public final void setVisibility(View view, int i) {
        // Visibility goes through a compat helper that takes the value first and the view second.
        ViewVisibilityCompat.setTransitionVisibility(i, view);
    }

    @Override
    public final void setAnimationMatrix(View view, Matrix matrix) {
        view.setAnimationMatrix(matrix);
    }

    @Override
    public final void transformToGlobal(View view, Matrix matrixToApplyCorrection) {
        view.transformMatrixToGlobal(matrixToApplyCorrection);
    }

    @Override
    public final void transformToLocal(View view, Matrix matrixToApplyCorrection) {
        view.transformMatrixToLocal(matrixToApplyCorrection);
    }

    @Override
    public final void setLeftTopRightBottom(View view, int i, int i2, int i3, int i4) {
        // All four edges are set in one call instead of through a layout pass.
        view.setLeftTopRightBottom(i, i2, i3, i4);
    }
}
