/*
 * Removes any render effect from a Compose ViewLayer by setting it to null.
 */
package talnolor;

import androidx.compose.ui.platform.ViewLayer;

public final class ViewLayerHelper {
    public static void clearRenderEffect(final ViewLayer viewLayer) {
        viewLayer.setRenderEffect(null);
    }
}
