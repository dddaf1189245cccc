/*
 * Sets the vertical scale factor of the given RenderNode in one call.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeScale {

    public static void setScaleY(RenderNode renderNode, float scaleY) {
        renderNode.setScaleY(scaleY);
    }
}
