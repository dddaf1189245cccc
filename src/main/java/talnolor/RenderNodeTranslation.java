/*
 * Static helper that sets a RenderNode's Y translation; RenderNode exists only on API 29 and
 * later.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeTranslation {
    public static void setTranslationY(RenderNode renderNode, float translationY) {
        renderNode.setTranslationY(translationY);
    }
}
