/*
 * Slices the text held in a ConnectionSearchState around its packed range: the selected part, up
 * to n characters after the end, or up to n characters before the start.
 */
package talnolor;

public final class TextRangeUtils2 {
    public static final AnnotatedText selectedText(ConnectionSearchState state) {
        AnnotatedText isoParser = state.isoParser;
        long range = state.range;
        return isoParser.subSequence(RangeBits.getStart(range), RangeBits.getEnd(range));
    }

    public static final AnnotatedText textAfter(ConnectionSearchState state, int n) {
        AnnotatedText isoParser = state.isoParser;
        long range = state.range;
        int iEnd = RangeBits.getEnd(range);
        // The end is capped at the text length, so end 8, n 5 and length 10 give 8..10.
        int iMin = Math.min(RangeBits.getEnd(range) + n, state.isoParser.text.length());
        return isoParser.subSequence(iEnd, iMin);
    }

    public static final AnnotatedText textBefore(ConnectionSearchState state, int n) {
        AnnotatedText isoParser = state.isoParser;
        long range = state.range;
        // The start is floored at 0, so start 2 with n 5 gives 0..2.
        int iMax = Math.max(0, RangeBits.getStart(range) - n);
        int iStart = RangeBits.getStart(range);
        return isoParser.subSequence(iMax, iStart);
    }
}
