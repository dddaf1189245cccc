/*
 * When the field's selection is not collapsed, this copies the field value into the state holder
 * if one exists. It then replaces the text with two joined pieces of it, collapses the cursor at
 * the old selection start, and hides the handles.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope

class CutSelectionJob(private val manager: TextLayoutState) {

    suspend fun run(scope: CoroutineScope) {
        // A collapsed selection has nothing to act on, so the value is left unchanged.
        if (TextRange.isCollapsed(manager.textFieldValue().selection)) {
            return
        }
        val clipboard = manager.stateHolder
        if (clipboard != null) {
            val entry = StateHolder3.wrap(TextRangeUtils2.copy(manager.textFieldValue()))
            clipboard.setState(entry)
        }
        val text = TextRangeUtils2.substring(manager.textFieldValue(), manager.textFieldValue().annotatedString.text.length).plus(
            TextRangeUtils2.prefix(manager.textFieldValue(), manager.textFieldValue().annotatedString.text.length)
        )
        val start = TextRange.getStart(manager.textFieldValue().selection)
        val result = TextLayoutState.createValue(text, TextRangeUtils.packRange(start, start))
        manager.onValueChange(result)
        manager.setHandleState(HandleState.None)
        manager.magnifierHolder?.isVisible = true
    }
}
