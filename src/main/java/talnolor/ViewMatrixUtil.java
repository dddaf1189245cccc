/*
 * Clears any animation matrix on a view by passing null.
 */
package talnolor;

import android.view.View;

public final class ViewMatrixUtil {
    public static void resetAnimationMatrix(View view) {
        view.setAnimationMatrix(null);
    }
}
