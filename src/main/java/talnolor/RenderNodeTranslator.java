/*
 * Sets a RenderNode's horizontal translation to the given value.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeTranslator {
    public static void translateX(RenderNode renderNode, float value) {
        renderNode.setTranslationX(value);
    }
}
