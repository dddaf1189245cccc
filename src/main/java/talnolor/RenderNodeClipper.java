/*
 * Sets whether the given RenderNode clips its drawing to its bounds.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeClipper {

    public static void setClipToBounds(RenderNode renderNode, boolean clipToBounds) {
        renderNode.setClipToBounds(clipToBounds);
    }
}
