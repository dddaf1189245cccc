/*
 * Sets the given render node's Y-axis rotation back to zero degrees.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeUtils {
    public static void resetRotationY(RenderNode this_resetRotationY) {
        this_resetRotationY.setRotationY(0.0f);
    }
}
