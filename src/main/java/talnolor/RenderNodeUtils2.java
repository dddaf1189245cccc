/*
 * Moves both the top and the bottom of a render node by the given offset.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeUtils2 {
   public static void offsetNode(RenderNode node, int offset) {
      node.offsetTopAndBottom(offset);
   }
}
