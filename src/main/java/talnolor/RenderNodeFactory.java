/*
 * Creates an Android RenderNode named "Compose" on every call.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeFactory {
    public static RenderNode createRenderNode() {
        return new RenderNode("Compose");
    }
}
