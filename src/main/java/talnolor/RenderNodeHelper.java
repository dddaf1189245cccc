/*
 * Sets a RenderNode's bounds from left, top, right and bottom; RenderNode needs API level 29.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeHelper {

    public static void setPosition(RenderNode node, int left, int top, int right, int bottom) {
        node.setPosition(left, top, right, bottom);
    }
}
