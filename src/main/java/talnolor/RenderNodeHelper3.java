/*
 * Sets the horizontal scale of a RenderNode to the given factor.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeHelper3 {
    public static void applyScaleX(RenderNode renderNode, float f) {
        renderNode.setScaleX(f);
    }
}
