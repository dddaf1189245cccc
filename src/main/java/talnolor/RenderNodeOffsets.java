/*
 * Shifts a RenderNode horizontally by the given offset.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeOffsets {
    public static void offsetHorizontal(RenderNode renderNode, int offset) {
        renderNode.offsetLeftAndRight(offset);
    }
}
