package talnolor

/**
 * Commits [text] to the buffer: it replaces the current composition, or the selection if there is
 * no composition, and then places the cursor relative to the committed text.
 */
class CommitTextCommand(
    val text: AnnotatedString,
    val newCursorPosition: Int
) : Listener2 {

    constructor(text: String, newCursorPosition: Int) : this(
        AnnotatedString(text),
        newCursorPosition
    )

    override fun onEvent(buffer: EditingBuffer) {
        val start: Int
        val end: Int

        // A compositionStart of -1 means there is no composition, so the selection is replaced
        // instead.
        if (buffer.compositionStart == -1) {
            start = buffer.selectionStart
            end = buffer.selectionEnd
        } else {
            start = buffer.compositionStart
            end = buffer.compositionEnd
        }
        buffer.replace(start, end, text.text)

        // -1 when the selection is not collapsed
        val cursor = if (buffer.selectionStart == buffer.selectionEnd) buffer.selectionEnd else -1
        // A positive position counts from the end of the committed text, so 1 puts the cursor
        // right after it; zero or negative counts back from its start. Committing "abc" with -1
        // leaves the cursor one char before "abc".
        val newCursor = if (newCursorPosition > 0) {
            cursor + newCursorPosition - 1
        } else {
            cursor + newCursorPosition - text.text.length
        }

        // Clamped so a large offset, or the -1 from an uncollapsed selection, cannot land outside
        // the buffer.
        val newCursorCoerced = newCursor.coerceIn(0, buffer.gapBuffer.length)
        buffer.setSelection(newCursorCoerced, newCursorCoerced)
    }

    /**
     * Compares only the plain text, so two commands differing only in annotations are equal;
     * hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommitTextCommand) return false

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
        return "CommitTextCommand(text='${text.text}', newCursorPosition=$newCursorPosition)"
    }
}
