/*
 * Edit command that writes composing text over the active composition or, when there is none, over
 * the selection, then places a collapsed cursor relative to the inserted text. Equality, hashing
 * and toString use only the plain text and the cursor offset.
 */
package talnolor

/**
 * Replaces the active composition, or the selection when no composition is active, with the
 * given [text] and marks the inserted text as the new composition.
 *
 * @param text The text to commit.
 * @param newCursorPosition The new location of the cursor.
 */
class SetComposingTextCommand(
    text: String,
    private val newCursorPosition: Int,
) : Listener2 {
    val text = AnnotatedText(text)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetComposingTextCommand) return false

        if (text.text != other.text.text) return false
        if (newCursorPosition != other.newCursorPosition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    override fun toString(): String {
        return "SetComposingTextCommand(text='${text.text}', newCursorPosition=$newCursorPosition)"
    }

    override fun onEvent(state: TextEditBuffer) {
        val compositionStart = state.compositionStart
        // A composition start of -1 means no composition is active.
        if (compositionStart != -1) {
            state.replace(
                compositionStart,
                state.compositionEnd,
                text.text
            )
            // Empty text skips setting a composition, so no new composition is marked by this
            // command.
            if (text.text.isNotEmpty()) {
                state.setComposition(
                    compositionStart,
                    compositionStart + text.text.length
                )
            }
        } else {
            val selectionStart = state.selectionStart
            state.replace(selectionStart, state.selectionEnd, text.text)
            if (text.text.isNotEmpty()) {
                state.setComposition(
                    selectionStart,
                    selectionStart + text.text.length
                )
            }
        }
        // A collapsed selection gives the base position; otherwise -1 is used before clamping.
        val selection = if (state.selectionStart == state.selectionEnd) {
            state.selectionEnd
        } else {
            -1
        }
        // Positive offsets count from the position after the inserted text, and zero or negative
        // offsets count from its start. For example, with base 5 and the text "abc", an offset of
        // 1 gives 5 and an offset of 0 gives 2. The result is clamped to the range 0 through the
        // buffer length.
        val newCursor = if (newCursorPosition > 0) {
            selection + newCursorPosition - 1
        } else {
            selection + newCursorPosition - text.text.length
        }.coerceIn(0, state.buffer.length())
        state.setSelection(newCursor, newCursor)
    }
}
