/*
 * Turns off bounds clipping on a RenderNode, so its content may draw outside its bounds.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeUtil {
    public static void disableClipToBounds(RenderNode renderNode) {
        renderNode.setClipToBounds(false);
    }
}
