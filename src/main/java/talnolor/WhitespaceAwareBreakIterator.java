/*
 * Word navigation built on a delegate break iterator that skips boundaries next to whitespace. A
 * word start is a boundary whose own character is not whitespace. A word end is a boundary whose
 * preceding character is not whitespace. Each method walks the delegate's following or preceding
 * boundaries until one qualifies, and returns -1 when the delegate runs out.
 */
package talnolor;

public final class WhitespaceAwareBreakIterator implements WordBoundaryFinder {

    public final CharSequence text;
    public final TextBreaker delegate;

    public WhitespaceAwareBreakIterator(CharSequence text, TextBreaker delegate) {
        this.text = text;
        this.delegate = delegate;
    }

    @Override
    public final int nextWordStart(int current) {
        int offset = current;

        while (true) {
            // In "ab cd" with boundaries 2, 3 and 5, a call from 0 gets 2, skips it because that
            // position holds a space, then gets 3 ('c') and returns 3.
            offset = this.delegate.following(offset);

            if (offset == -1) {
                return -1;
            }

            // A boundary at the end of the text has no character to test and cannot start a word,
            // so the search ends with -1.
            if (offset == this.text.length()) {
                break;
            }

            if (Character.isWhitespace(this.text.charAt(offset))) {
                continue;
            } else {
                return offset;
            }
        }

        return -1;
    }

    @Override
    public final int previousWordStart(int offset) {
        int boundary = offset;
        while (true) {
            boundary = this.delegate.preceding(boundary);
            if (boundary == -1) {
                return -1;
            }

            if (!Character.isWhitespace(this.text.charAt(boundary))) {
                return boundary;
            }
        }
    }

    @Override
    public final int nextWordEnd(int offset) {
        int boundary = offset;
        while (true) {
            // In "ab cd" with boundaries 2, 3 and 5, a call from 0 gets 2, sees 'b' before it and
            // returns 2.
            boundary = this.delegate.following(boundary);
            if (boundary == -1) {
                return -1;
            }

            if (!Character.isWhitespace(this.text.charAt(boundary + -1))) {
                return boundary;
            }
        }
    }

    @Override
    public final int previousWordEnd(int offset) {
        int boundary = offset;
        while (true) {
            boundary = this.delegate.preceding(boundary);
            // A boundary of 0 has no preceding character, so it ends the search with -1 rather
            // than reading index -1.
            if (boundary == -1 || boundary == 0) {
                break;
            }

            if (!Character.isWhitespace(this.text.charAt(boundary + -1))) {
                return boundary;
            }
        }
        return -1;
    }
}
