/*
 * Appends the selection outline of a text range to a shared path. It converts the range to
 * paragraph-local indices and shifts the outline to the paragraph's position.
 */
package talnolor

import android.graphics.Matrix
import android.graphics.Path
import androidx.compose.ui.geometry.Offset

class SelectionPathDrawer(
    private val canvas: AndroidPath,
    private val start: Int,
    private val end: Int,
) : (LayoutState) -> Unit {
    override fun invoke(state: LayoutState) {
        val content = state.paragraph
        val translatedStart = state.toLocalIndex(start)
        val translatedEnd = state.toLocalIndex(end)
        val length = content.charSequence.length
        // Requires 0 <= start <= end <= text length after translation; otherwise it throws
        // IllegalArgumentException naming both indices.
        require(translatedStart in 0..translatedEnd && translatedEnd <= length) {
            "start($translatedStart) or end($translatedEnd) is out of range [0..$length], or start > end!"
        }

        val selectionPath = Path()
        content.layout.layout.getSelectionPath(translatedStart, translatedEnd, selectionPath)
        val topPadding = content.layout.topPadding
        // Empty paths and zero padding skip the shift.
        if (topPadding != 0 && !selectionPath.isEmpty) {
            selectionPath.offset(0f, topPadding.toFloat())
        }
        // Moving the outline by the paragraph's top puts it in the shared path's coordinates
        // before it is added.
        val topLeft = Offset(0f, state.top)
        with(topLeft) {
            val m = Matrix()
            m.setTranslate(this.x, this.y)
            selectionPath.transform(m)
            canvas.path.addPath(selectionPath, 0f, 0f)
        }
    }

}
