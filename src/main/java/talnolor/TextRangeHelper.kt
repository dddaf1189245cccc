/*
 * Finds, on one text line, the offset of the first or last text segment whose box satisfies a
 * caller predicate against a rectangle. findOffsetForPoint first fills an array with each
 * character's left and right x. It then splits the line into bidi runs and walks them in order, or
 * in reverse when searching backwards. Inside each run that overlaps the area horizontally, a
 * binary search picks a starting character. The segment finder then steps between boundaries,
 * builds each segment's box and tests it. getRightEdge reads a right edge from that paired array.
 */
package talnolor

import androidx.compose.ui.text.android.HorizontalPositionCache

import android.graphics.RectF
import android.text.Layout

internal object TextRangeHelper {
    /**
     * Entries are left/right pairs counted from arrayStart, so offset 5 with arrayStart 3 reads
     * index 2*2+1 = 5.
     */
    @JvmStatic
    fun getRightEdge(arr: FloatArray, startOffset: Int, arrayStart: Int): Float {
        return arr.get(2 * (startOffset - arrayStart) + 1)
    }

    @JvmStatic
    fun findOffsetForPoint(
        provider: TextLayoutProvider,
        layout: Layout,
        bidiLineHelper: BidiLineHelper,
        line: Int,
        area: RectF,
        textRangesHelper: TextSegmentFinder,
        predicate: (RectF, RectF) -> Boolean,
        forward: Boolean
    ): Int {
        // Every tested segment box takes its vertical extent from the line top and bottom; only
        // its x edges vary.
        val lineTop = layout.getLineTop(line)
        val lineBottom = layout.getLineBottom(line)
        val start = layout.getLineStart(line)
        val end = layout.getLineEnd(line)
        // An empty line has no characters to test, so the search reports -1 for not found.
        if (start == end) {
            return -1
        }

        val size = 2 * (end - start)
        val arr = FloatArray(size)
        val providerLayout = provider.layout
        val startOffset = providerLayout.getLineStart(line)
        val endOffset = provider.getLineEnd(line)
        // The array is sized from layout's line range but filled from provider's range. If the
        // provider's line is longer, the call is rejected through
        // Preconditions.throwIllegalArgument rather than overrunning the array.
        if (size < 2 * (endOffset - startOffset)) {
            Preconditions.throwIllegalArgument("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 2")
        }

        // Left and right edge of every character on the line, two entries per character
        val helper = HorizontalPositionCache(provider)
        // Which cursor position counts as left or right depends on both the paragraph direction
        // and the character's own direction, hence four cases.
        val isLtr = providerLayout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT
        var index = 0
        var i = startOffset
        while (i < endOffset) {
            val rtl = providerLayout.isRtlCharAt(i)
            val left: Float
            val right: Float
            if (isLtr && !rtl) {
                left = helper.getHorizontalPosition(i, false, false, true)
                right = helper.getHorizontalPosition(i + 1, true, true, true)
            } else if (isLtr && rtl) {
                right = helper.getHorizontalPosition(i, false, false, false)
                left = helper.getHorizontalPosition(i + 1, true, true, false)
            } else if (rtl) {
                right = helper.getHorizontalPosition(i, false, false, true)
                left = helper.getHorizontalPosition(i + 1, true, true, true)
            } else {
                left = helper.getHorizontalPosition(i, false, false, false)
                right = helper.getHorizontalPosition(i + 1, true, true, false)
            }

            // Each character gets two slots, so the third character on the line fills indices 4
            // and 5.
            arr[index] = left
            arr[index + 1] = right
            index += 2
            ++i
        }

        // Split the line into runs of the same direction
        val bidiLayout = bidiLineHelper.layout
        val lineStart = bidiLayout.getLineStart(line)
        val lineEnd = bidiLayout.getLineEnd(line)
        // The paragraph bidi is cut to this line using paragraph-relative offsets. Run starts and
        // limits come back line-relative and are shifted by lineStart.
        val paragraph = bidiLineHelper.getParagraphForOffset(lineStart, false)
        val paragraphStart = bidiLineHelper.getParagraphStart(paragraph)
        val paragraphBidi = bidiLineHelper.getParagraphBidi(paragraph)
        val lineBidi = paragraphBidi?.createLineBidi(lineStart - paragraphStart, lineEnd - paragraphStart)
        // An odd embedding level marks a right-to-left run. With no paragraph bidi, the whole line
        // is one run whose direction is taken from its first character.
        val runs: Array<BidiLineHelper.BidiRun> = if (lineBidi != null) {
            Array(lineBidi.runCount) { runIndex ->
                BidiLineHelper.BidiRun(
                    lineBidi.getRunStart(runIndex) + lineStart,
                    lineBidi.getRunLimit(runIndex) + lineStart,
                    lineBidi.getRunLevel(runIndex) % 2 == 1
                )
            }
        } else {
            arrayOf(BidiLineHelper.BidiRun(lineStart, lineEnd, bidiLayout.isRtlCharAt(lineStart)))
        }

        // A forward search takes the first hit in logical run order; a backward search starts from
        // the last run.
        val runIndices = if (forward) runs.indices else runs.indices.reversed()
        for (runIndex in runIndices) {
            val bidiRun = runs[runIndex]
            val isRtl = bidiRun.isRtl
            val runStart = bidiRun.start
            val runEnd = bidiRun.end
            // In an RTL run the leftmost character is the last one, so left comes from runEnd - 1
            // and right from runStart; LTR runs use the opposite ends.
            val runLeft = if (isRtl) arr[2 * (runEnd - 1 - start)] else arr[2 * (runStart - start)]
            val runRight = if (isRtl) getRightEdge(arr, runStart, start) else getRightEdge(arr, runEnd - 1, start)

            val found = if (forward) {
                // First segment start inside the area, searching from the start of the run
                run search@{
                    // A run lying entirely outside the area's x range yields -1 at once.
                    if (runRight >= area.left && runLeft <= area.right) {
                        // If the area begins at or before the run's leading edge, the search
                        // starts at runStart; otherwise a binary search finds the character under
                        // area.left. Example LTR lefts 0, 10, 20, 30 for offsets 0 to 3, area.left
                        // 15: mid 2 has 20 > 15 so high = 2, mid 1 has 10 <= 15 so low = 1, giving
                        // offset 1.
                        val offset = if (!isRtl && area.left <= runLeft || isRtl && area.right >= runRight) {
                            runStart
                        } else {
                            var low = runStart
                            var high = runEnd
                            while (high - low > 1) {
                                val mid = (high + low) / 2
                                val midLeft = arr[2 * (mid - start)]
                                if (!isRtl && midLeft > area.left || isRtl && midLeft < area.right) {
                                    high = mid
                                } else {
                                    low = mid
                                }
                            }
                            if (isRtl) high else low
                        }

                        // The segment holding offset runs from the previous start boundary before
                        // its next end boundary. If that start lies at or past runEnd, the run
                        // yields nothing.
                        var segmentEnd = textRangesHelper.nextEndBoundary(offset)
                        if (segmentEnd != -1) {
                            var segmentStart = textRangesHelper.previousStartBoundary(segmentEnd)
                            // A segment crossing a run edge is clipped, so its box only uses this
                            // run's characters.
                            if (segmentStart < runEnd) {
                                if (segmentStart < runStart) {
                                    segmentStart = runStart
                                }
                                if (segmentEnd > runEnd) {
                                    segmentEnd = runEnd
                                }

                                val cluster = RectF(0.0f, lineTop.toFloat(), 0.0f, lineBottom.toFloat())
                                while (true) {
                                    cluster.left = if (isRtl) arr[2 * (segmentEnd - 1 - start)] else arr[2 * (segmentStart - start)]
                                    cluster.right = if (isRtl) getRightEdge(arr, segmentStart, start) else getRightEdge(arr, segmentEnd - 1, start)
                                    // The first box passing the predicate returns its start.
                                    // Otherwise the loop moves to the next segment start and stops
                                    // at the run end or when no boundary remains.
                                    if (predicate(cluster, area)) {
                                        return@search segmentStart
                                    }

                                    segmentStart = textRangesHelper.nextStartBoundary(segmentStart)
                                    if (segmentStart == -1 || segmentStart >= runEnd) {
                                        break
                                    }

                                    segmentEnd = textRangesHelper.nextEndBoundary(segmentStart)
                                    if (segmentEnd > runEnd) {
                                        segmentEnd = runEnd
                                    }
                                }
                            }
                        }
                    }
                    -1
                }
            } else {
                // Last segment end inside the area, searching from the end of the run
                run search@{
                    if (runRight >= area.left && runLeft <= area.right) {
                        // This mirrors the forward case. It starts at the run's trailing character
                        // if the area reaches past it, or else binary-searches against area.right.
                        val offset = if (!isRtl && area.right >= runRight || isRtl && area.left <= runLeft) {
                            runEnd - 1
                        } else {
                            var low = runStart
                            var high = runEnd
                            while (high - low > 1) {
                                val mid = (high + low) / 2
                                val midLeft = arr[2 * (mid - start)]
                                if (!isRtl && midLeft > area.right || isRtl && midLeft < area.left) {
                                    high = mid
                                } else {
                                    low = mid
                                }
                            }
                            if (isRtl) high else low
                        }

                        // previousStartBoundary(offset + 1) gives the start of the segment
                        // containing offset, including when offset itself is a start.
                        var segmentStart = textRangesHelper.previousStartBoundary(offset + 1)
                        if (segmentStart != -1) {
                            var segmentEnd = textRangesHelper.nextEndBoundary(segmentStart)
                            if (segmentEnd > runStart) {
                                if (segmentStart < runStart) {
                                    segmentStart = runStart
                                }
                                if (segmentEnd > runEnd) {
                                    segmentEnd = runEnd
                                }

                                val cluster = RectF(0.0f, lineTop.toFloat(), 0.0f, lineBottom.toFloat())
                                while (true) {
                                    cluster.left = if (isRtl) arr[2 * (segmentEnd - 1 - start)] else arr[2 * (segmentStart - start)]
                                    cluster.right = if (isRtl) getRightEdge(arr, segmentStart, start) else getRightEdge(arr, segmentEnd - 1, start)
                                    if (predicate(cluster, area)) {
                                        // The backward search reports the segment end, not its
                                        // start.
                                        return@search segmentEnd
                                    }

                                    // The walk steps to the previous segment end and stops when
                                    // there is none or it reaches runStart.
                                    segmentEnd = textRangesHelper.previousEndBoundary(segmentEnd)
                                    if (segmentEnd == -1 || segmentEnd <= runStart) {
                                        break
                                    }

                                    segmentStart = textRangesHelper.previousStartBoundary(segmentEnd)
                                    if (segmentStart < runStart) {
                                        segmentStart = runStart
                                    }
                                }
                            }
                        }
                    }
                    -1
                }
            }

            // A hit in any run ends the search; a -1 from a run moves on to the next one.
            if (found >= 0) {
                return found
            }
        }

        return -1
    }
}
