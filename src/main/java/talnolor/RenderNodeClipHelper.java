/*
 * Forwards a clip-to-outline flag to an Android RenderNode.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeClipHelper
{

    public static void setClipToOutline(RenderNode renderNode, boolean clipToOutline)
    {
        renderNode.setClipToOutline(clipToOutline);
    }
}
