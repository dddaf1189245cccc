/*
 * Helpers for text hit-testing and selection. Points pack x into the high and y into the low 32
 * bits as raw float bits. hitTestLine unpacks a point to find its line within a slack margin, and
 * findLineIndex turns a hit into a character offset at that line's vertical middle.
 * computeBoundsForOffset and getSelectionRange produce packed text ranges; the rest classify code
 * points or detect bidi boundaries.
 */
package talnolor;

import android.graphics.PointF;

public final class TextLayoutUtils {
    public static final long pointToLong(PointF point) {
        float x = point.x;
        float y = point.y;
        // Masking y keeps its sign from spilling into x's half; e.g. y = -1.0f has raw bits
        // 0xBF800000 and would otherwise sign-extend.
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    public static final boolean isBreakCharacter(int codePoint) {
        int type = Character.getType(codePoint);
        // These Character.getType values are the punctuation categories: dash 20, start 21, end
        // 22, connector 23, other 24, initial quote 29 and final quote 30.
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21;
    }

    public static final boolean isWhitespaceOrNbsp(int codePoint) {
        // 160 is U+00A0, the no-break space, which Character.isWhitespace excludes.
        return Character.isWhitespace(codePoint) || codePoint == 160;
    }

    public static final boolean isVisibleWhitespace(int codePoint) {
        if (!isWhitespaceOrNbsp(codePoint)) {
            return false;
        }
        int type = Character.getType(codePoint);
        // Excludes line separators (13), paragraph separators (14) and '\n' (10): a space or tab
        // counts, a newline doesn't.
        if (type == 14 || type == 13 || codePoint == 10) {
            return false;
        }
        return true;
    }

    /**
     * Returns the line whose top-to-bottom band, widened by threshold on each side, holds the
     * point's y, provided x lies within -threshold to width + threshold; otherwise -1. E.g. with
     * threshold 4 and a line spanning 10 to 30, y = 8 hits and y = 5 misses.
     */
    public static final int hitTestLine(TextLines textLines, long j, DimensionSpec secondaryHandlePosition) {
        float threshold;
        if (secondaryHandlePosition != null) {
            threshold = secondaryHandlePosition.defaultOffset();
        } else {
            // Without a handle spec the line bounds are exact.
            threshold = 0.0f;
        }
        // the low 32 bits hold the y coordinate, the high 32 bits the x coordinate
        int yBits = (int) (0xffffffffL & j);
        int line = textLines.findLine(Float.intBitsToFloat(yBits));
        if (Float.intBitsToFloat(yBits) < textLines.getLineTop(line) - threshold || Float.intBitsToFloat(yBits) > textLines.getLineBottom(line) + threshold) {
            return -1;
        }
        int xBits = (int) (j >> 32);
        if (Float.intBitsToFloat(xBits) < (-threshold) || Float.intBitsToFloat(xBits) > textLines.width + threshold) {
            return -1;
        }
        return line;
    }

    /**
     * Returns a character offset, or -1 when there is no transformer, no coordinate space or no
     * line hit. The hit line's vertical middle, e.g. 20 for top 10 and bottom 30, goes through
     * OffsetUtils.copy before getOffsetForPoint, so points in the slack margin still resolve
     * within that line.
     */
    public static final int findLineIndex(VisibilityState state, long position, DimensionSpec threshold) {
        CursorOffsetTransformer t = state.getCursorOffsetTransformer();
        if (t != null) {
            TextLines textLines = t.layout.lines;
            BoundedArea boundedArea = state.getCoordinateSpace();
            if (boundedArea != null) {
                long local = boundedArea.unspecifiedOffset(position);
                int lineIndex = hitTestLine(textLines, local, threshold);
                if (lineIndex != -1) {
                    float top = textLines.getLineTop(lineIndex);
                    return textLines.getOffsetForPoint(OffsetUtils.copy(local, 1, (textLines.getLineBottom(lineIndex) + top) / 2.0f));
                }
            }
        }
        return -1;
    }

    public static final long computeBoundsForOffset(VisibilityState state, ScoreValues pos, int i) {
        TextLines lines;
        // Uses the default inclusion strategy. ZERO comes back when the layout or the coordinate
        // space is missing.
        InclusionStrategy strategy = InclusionStrategies.Companion.defaultStrategy;
        CursorOffsetTransformer t = state.getCursorOffsetTransformer();
        if (t != null) {
            lines = t.layout.lines;
        } else {
            lines = null;
        }
        BoundedArea boundedArea = state.getCoordinateSpace();
        if (lines != null && boundedArea != null) {
            return lines.getOffsetForPosition(pos.toLocal(boundedArea.unspecifiedOffset(0L)), i, strategy);
        }
        return TextRange.ZERO;
    }

    /**
     * Takes the smaller start and the larger end of the two rects' ranges. A collapsed result for
     * either rect gives ZERO.
     */
    public static final long getSelectionRange(VisibilityState state, ScoreValues startRect, ScoreValues endRect, int i) {
        long k1 = computeBoundsForOffset(state, startRect, i);
        if (TextRange.isCollapsed(k1)) {
            return TextRange.ZERO;
        }
        // The second range is computed only when the first isn't collapsed.
        long k2 = computeBoundsForOffset(state, endRect, i);
        if (TextRange.isCollapsed(k2)) {
            return TextRange.ZERO;
        }
        // Each packed range holds start in the high 32 bits and end in the low 32; e.g. k1 = (5,9)
        // and k2 = (3,7) give (3,9).
        int start = (int) (k1 >> 32);
        int min = Math.min(start, (int) (k2 >> 32));
        int end = (int) (k2 & 0xffffffffL);
        return TextRangeUtils.packRange(min, Math.max((int) (k1 & 0xffffffffL), end));
    }

    /**
     * Inside a line, true when the bidi level differs between cursor - 1 and cursor. At a line
     * start or end, it compares the level at the line end with the level at the cursor.
     */
    public static final boolean isCursorAtBoundary(TextLayoutResult layoutResult, int cursor) {
        TextLines lines = layoutResult.lines;
        int lineIndex = lines.getLineForOffset(cursor);
        if (cursor != layoutResult.getLineStart(lineIndex) && cursor != lines.getLineEnd(lineIndex, false)) {
            return layoutResult.getBidiLevel(cursor) != layoutResult.getBidiLevel(cursor + -1);
        }
        if (layoutResult.getBidiLevelAtLineEnd(cursor) != layoutResult.getBidiLevel(cursor)) {
            return true;
        }
        return false;
    }
}
