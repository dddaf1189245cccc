/*
 * Static helper that discards a RenderNode's recorded display list.
 */
package talnolor;

import android.view.RenderNode;

public final class RenderNodeUtils4 {
    public static void discardDisplayList(RenderNode renderNode) {
        renderNode.discardDisplayList();
    }
}
