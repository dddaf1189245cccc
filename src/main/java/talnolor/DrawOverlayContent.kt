/*
 * Draw callback that paints the content first and then, when showOverlay is set, covers the whole
 * draw area with overlayColor at 0.85 alpha.
 */
package talnolor

import kotlin.Unit
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class DrawOverlayContent(val overlayColor: Color, val showOverlay: Boolean) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        if (showOverlay) {
            scope.drawRect(color = overlayColor, alpha = 0.85f)
        }
    }
}
