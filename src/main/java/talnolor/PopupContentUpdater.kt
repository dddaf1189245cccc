package talnolor

import androidx.compose.ui.window.PopupLayout

/**
 * Hands the coordinates returned by [CoordinateSpace.getRoot] to [layout] and refreshes it.
 */
class PopupContentUpdater(val layout: PopupLayout) : (CoordinateSpace) -> Unit {
    override fun invoke(content: CoordinateSpace) {
        // Throws if getRoot returns null.
        layout.q.value = content.getRoot()!!
        layout.k()
    }
}
