/*
 * Creates a new platform RenderNode named graphicsLayer on each call.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeFactory2 {
    public static RenderNode createRenderNode() {
        return new RenderNode("graphicsLayer");
    }
}
