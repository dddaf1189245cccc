/*
 * Clears any render effect from a RenderNode by setting it to null.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeUtils3 {
    public static void clearRenderEffect(RenderNode renderNode) {
        renderNode.setRenderEffect(null);
    }
}
