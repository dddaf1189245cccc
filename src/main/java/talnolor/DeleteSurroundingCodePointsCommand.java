/*
 * Editing command that removes a fixed number of Unicode code points on each side of a text
 * buffer's selection, where a valid high-low surrogate pair counts as one code point. Both counts
 * are set at construction and must be non-negative; equality, hashing and the string form depend
 * on nothing else. onEvent first turns each count into a char length clamped at the text bounds,
 * then deletes after the selection before deleting before it.
 */
package talnolor;

public final class DeleteSurroundingCodePointsCommand implements Listener2 {
    public final int lengthBeforeCursor;
    public final int lengthAfterCursor;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeleteSurroundingCodePointsCommand)) {
            return false;
        }
        DeleteSurroundingCodePointsCommand dsCommand = (DeleteSurroundingCodePointsCommand) other;
        if (this.lengthBeforeCursor != dsCommand.lengthBeforeCursor) {
            return false;
        }
        return this.lengthAfterCursor == dsCommand.lengthAfterCursor;
    }

    @Override
    public int hashCode() {
        // Mixes both counts with the usual multiplier of 31, so equal commands hash equally; for
        // example, (2, 3) gives 65.
        return (this.lengthBeforeCursor * 31) + this.lengthAfterCursor;
    }

    @Override
    public String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("DeleteSurroundingTextInCodePointsCommand(lengthBeforeCursor=")
                .append(this.lengthBeforeCursor)
                .append(", lengthAfterCursor="), this.lengthAfterCursor, ')');
    }

    public DeleteSurroundingCodePointsCommand(int lengthBeforeCursor, int lengthAfterCursor) {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
        boolean valid = true;
        // Negative counts are reported through Requirements.fail after both fields have been
        // assigned.
        if (lengthBeforeCursor < 0 || lengthAfterCursor < 0) {
            valid = false;
        }
        if (!valid) {
            Requirements.fail("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were "
                    + lengthBeforeCursor + " and " + lengthAfterCursor + " respectively.");
        }
    }

    @Override // talnolor.Listener2
    public void onEvent(TextEditBuffer buffer) {
        // Count chars before the cursor, a surrogate pair counting as one code point
        int beforeLength = 0;
        for (int i = 0; i < this.lengthBeforeCursor; i++) {
            int next = beforeLength + 1;
            int selectionStart = buffer.selectionStart;
            // When the next step would reach or pass the start of the text, the length is clamped
            // to selectionStart; for example, selectionStart 1 with any positive count gives
            // beforeLength 1.
            if (selectionStart <= next) {
                beforeLength = selectionStart;
                break;
            }
            // lead and trail are the two chars just before the part counted so far, and a high-low
            // pair adds 2. For example, in "a😀b" with the cursor at 3, one code point gives
            // beforeLength 2, covering indices 1 and 2.
            char lead = buffer.charAt(selectionStart - next - 1);
            char trail = buffer.charAt(buffer.selectionStart - next);
            if (Character.isHighSurrogate(lead) && Character.isLowSurrogate(trail)) {
                beforeLength += 2;
            } else {
                beforeLength = next;
            }
        }
        // Count chars after the cursor the same way
        int afterLength = 0;
        for (int i = 0; i < this.lengthAfterCursor; i++) {
            int next = afterLength + 1;
            GapTextBuffer text = buffer.text;
            // Reaching the text end clamps afterLength to the chars that remain after
            // selectionEnd.
            if (buffer.selectionEnd + next >= text.length()) {
                afterLength = text.length() - buffer.selectionEnd;
                break;
            }
            // Here the pair is the first two uncounted chars after selectionEnd; for example, with
            // the cursor at 0 in "😀b", one code point gives afterLength 2.
            char lead = buffer.charAt(buffer.selectionEnd + next - 1);
            char trail = buffer.charAt(buffer.selectionEnd + next);
            if (Character.isHighSurrogate(lead) && Character.isLowSurrogate(trail)) {
                afterLength += 2;
            } else {
                afterLength = next;
            }
        }
        int selectionEnd = buffer.selectionEnd;
        // The range after the selection is removed first, so the range before it still sits at the
        // indices just counted; selectionStart is read again after that delete.
        buffer.delete(selectionEnd, afterLength + selectionEnd);
        int selectionStart = buffer.selectionStart;
        buffer.delete(selectionStart - beforeLength, selectionStart);
    }
}
