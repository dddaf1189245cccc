/*
 * Computes a selection anchor from the word around startIndex. The word's start and end offsets
 * are first clamped to the line given by lazyCount, which is read on each call. Then whichever
 * word edge is not targetIndex is chosen, or the edge picked by handle side and crossing state.
 * For example, with a word spanning 5..9 and targetIndex 5, the result is the anchor at 9.
 */
package talnolor

import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ClosestIndexLambda(
    val layout: SelectionLayoutInfo,
    val startIndex: Int,
    val targetIndex: Int,
    val direction: VerticalSelection,
    val lazyCount: Lazy<*>,
) : Lambda<Any?>(0), NullaryFunction {
    override fun invoke(): Any? {
        val count = (lazyCount.value as Number).toInt();
        val shouldFindPrevious = direction.crossingState() == CrossingState.CROSSED;
        // The word boundary packs the start offset into the upper and the end offset into the lower 32 bits
        val startWordBoundary = layout.textLayout.wordBoundary(startIndex);
        var wordStartClamped = (startWordBoundary shr 32).toInt();
        val wordBoundaryCache = layout.textLayout;
        var currentWordEnd = wordBoundaryCache.lines;
        // A word edge that falls on a different line is moved to the start of line count. When
        // count is past the last line, the last line is used instead.
        if (currentWordEnd.lineForOffset(wordStartClamped) != count) wordStartClamped = if (count < currentWordEnd.lineCount) wordBoundaryCache.lineStart(count) else wordBoundaryCache.lineStart(currentWordEnd.lineCount - 1);
        var wordEndClamped = (startWordBoundary and 4294967295L).toInt();
        if (currentWordEnd.lineForOffset(wordEndClamped) != count) wordEndClamped = if (count < currentWordEnd.lineCount) currentWordEnd.lineEnd(count, false) else currentWordEnd.lineEnd(currentWordEnd.lineCount - 1, false);
        if (wordStartClamped == targetIndex) return layout.anchorForOffset(wordEndClamped);
        if (wordEndClamped == targetIndex) return layout.anchorForOffset(wordStartClamped);
        // When isStartHandle differs from crossed, the end is taken only if startIndex lies past
        // the word end; otherwise the end is taken whenever startIndex is at or after the word
        // start.
        val useEnd = if (direction.isStartHandle xor shouldFindPrevious) startIndex > wordEndClamped else startIndex >= wordStartClamped;
        val result = if (useEnd) wordEndClamped else wordStartClamped;
        return layout.anchorForOffset(result);
    }

}
