/*
 * Creates a platform RenderNode named for edge-effect overscroll drawing; RenderNode needs API
 * level 29.
 */
package talnolor;

import android.graphics.RenderNode;

public final class EdgeEffectNodeFactory {

    public static RenderNode createRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }
}
