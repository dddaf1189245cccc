/*
 * Copies the selected text of a text field to the clipboard. When the toolbar is shown, it then
 * collapses the selection to its end and hides the selection handles.
 */
package talnolor

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager

import kotlinx.coroutines.CoroutineScope

internal class TextSelectionCopyCoroutine(
    private val selectionManager: TextFieldSelectionManager,
    private val showToolbar: Boolean
) {
    suspend fun CoroutineScope.copy() {
        // A collapsed (empty) selection copies nothing and changes nothing.
        if (selectionManager.value.selection.collapsed) return

        // Without a clipboard manager nothing is copied, but the selection still collapses below.
        selectionManager.clipboardManager?.setText(
            toClipEntry(selectionManager.value.getSelectedText())
        )

        if (!showToolbar) return
        // Collapse the selection to its end
        val endOffset = selectionManager.value.selection.end
        val newValue = TextFieldSelectionManager.createTextFieldValue(
            selectionManager.value.annotatedString,
            TextRange(endOffset, endOffset)
        )
        selectionManager.onValueChange(newValue)
        // Handles are cleared after the value update, so the collapsed cursor shows no selection
        // handles.
        selectionManager.setHandleState(HandleState.None)
    }
}
