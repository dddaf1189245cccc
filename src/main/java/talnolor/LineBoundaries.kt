/*
 * Lays out multi-paragraph text one paragraph at a time under width and height constraints, then
 * answers geometry and hit-test queries and paints the result. The init block stacks paragraphs
 * top to bottom, giving each the height and line budget still left, and stops once lines are cut
 * off. Queries use ParagraphSearch to pick the paragraph for a line, offset or y. They convert the
 * input to that paragraph's local terms, ask its Android Layout, and add the paragraph's start
 * line, start index or top back.
 */
package talnolor

import android.graphics.Matrix
import android.graphics.Shader
import android.text.Layout
import android.text.TextUtils
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.max

class LineBoundaries(
    val multiParagraph: MultiParagraphLayout,
    constraints: Long,
    val maxLines: Int,
    ellipsis: Int
) {
    val height: Float
    val endOffset: Int
    val didOverFlow: Boolean
    val paragraphs: ArrayList<ParagraphInfo>
    val maxWidth: Float
    val placeholders: List<BoundsRect?>

    init {
        // Only maxWidth and maxHeight are used below; a nonzero minimum is reported through
        // ErrorChecks.fail.
        if (Constraints.minWidth(constraints) != 0 || Constraints.minHeight(constraints) != 0) {
            ErrorChecks.fail("Setting Constraints.minWidth and Constraints.minHeight is not supported, these should be the default zero values instead.")
        }
        val paragraphList = ArrayList<ParagraphInfo>()
        val intrinsicsParagraphs = multiParagraph.paragraphs
        var currentHeight = 0f
        var paragraphIndex = 0
        // Global index of the first line of the next paragraph; after the loop it equals the total
        // number of lines laid out.
        var nextLineIndex = 0
        var didOverflow = false
        while (paragraphIndex < intrinsicsParagraphs.size) {
            val intrinsicsParagraph = intrinsicsParagraphs[paragraphIndex]
            val width = Constraints.maxWidth(constraints)
            // with a bounded height only the space left below the previous paragraphs is offered
            val remainingHeight = if (Constraints.hasBoundedHeight(constraints)) {
                (Constraints.maxHeight(constraints) - ceil(currentHeight).toInt()).let { if (it < 0) 0 else it }
            } else {
                Constraints.maxHeight(constraints)
            }
            // Example: with maxHeight 100 and 40.3 already used, ceil gives 41 and this paragraph
            // may use 59; a negative remainder is clamped to 0.
            val paragraphConstraints = createConstraints(maxWidth = width, maxHeight = remainingHeight)
            // The line limit shrinks by the lines already used: maxLines 5 with 3 lines placed
            // leaves 2 for this paragraph.
            val paragraph = TextParagraph(
                intrinsicsParagraph.intrinsics,
                maxLines - nextLineIndex,
                ellipsis,
                paragraphConstraints
            )
            // The paragraph's global top is currentHeight and its bottom is that plus its own
            // height, so each paragraph starts where the previous one ended.
            val bottom = paragraph.height + currentHeight
            val layout = paragraph.layout
            // Exclusive end of this paragraph's global line range.
            val endLineIndex = nextLineIndex + layout.lineCount
            paragraphList.add(
                ParagraphInfo(
                    paragraph,
                    intrinsicsParagraph.startIndex,
                    intrinsicsParagraph.endIndex,
                    nextLineIndex,
                    endLineIndex,
                    currentHeight,
                    bottom
                )
            )
            nextLineIndex = endLineIndex
            currentHeight = bottom
            // stop once lines were cut off or the line limit is reached before the last paragraph
            if (layout.didExceedMaxLines ||
                (endLineIndex == maxLines && paragraphIndex != multiParagraph.paragraphs.lastIndex)
            ) {
                // Example: with maxLines 3 and two paragraphs, if the first fills all 3 lines, the
                // second is never laid out and overflow is flagged.
                didOverflow = true
                break
            }
            paragraphIndex++
        }
        // Total height of the paragraphs actually laid out.
        height = currentHeight
        // Despite its name this holds the line count, which assertLineIndex uses as the upper
        // bound.
        endOffset = nextLineIndex
        this.didOverFlow = didOverflow
        this.paragraphs = paragraphList
        this.maxWidth = Constraints.maxWidth(constraints).toFloat()

        // Placeholder rects are gathered in paragraph order and moved into global coordinates;
        // null entries stay null so positions keep their index.
        val collected = ArrayList<BoundsRect?>(this.paragraphs.size)
        for (index in 0 until this.paragraphs.size) {
            val paragraphInfo = this.paragraphs[index]
            val rects = paragraphInfo.paragraph.placeholderRects
            val mapped = ArrayList<BoundsRect?>(rects.size)
            for (rectIndex in 0 until rects.size) {
                val rect = rects[rectIndex]
                mapped.add(if (rect != null) paragraphInfo.toGlobalRect(rect) else null)
            }
            collected.addAll(mapped)
        }
        var placeholderList: List<BoundsRect?> = collected
        // placeholders of paragraphs that were not laid out are padded with null
        if (collected.size < multiParagraph.placeholders.size) {
            // Example: 5 placeholders in the text but only 3 collected from laid-out paragraphs
            // gives 2 trailing nulls.
            val missing = multiParagraph.placeholders.size - collected.size
            val padding = ArrayList<BoundsRect?>(missing)
            for (index in 0 until missing) {
                padding.add(null)
            }
            placeholderList = collected + padding
        }
        this.placeholders = placeholderList
    }

    /**
     * The start must be a valid character offset and the end may equal the text length.
     * BoundingBoxFiller is called for each paragraph the range touches, and the shared IntRef and
     * FloatRef carry its state from one paragraph to the next.
     */
    fun getRangeBoundingBoxes(range: Long, elements: FloatArray) {
        assertOffset(TextRange.start(range))
        assertEndOffset(TextRange.end(range))
        val nextElementToFill = Ref.IntRef()
        nextElementToFill.element = 0
        val currentShift = Ref.FloatRef()
        ParagraphSearch.forEachInRange(
            paragraphs,
            range,
            BoundingBoxFiller(range, elements, nextElementToFill, currentShift)
        )
    }

    /**
     * Returns the global y of the line's top, that is the local top from the paragraph's layout
     * plus the paragraph's top.
     */
    fun getHorizontalPosition(lineIndex: Int): Float {
        assertLineIndex(lineIndex)
        val paragraph = paragraphs[ParagraphSearch.findByLineIndex(lineIndex, paragraphs)]
        val textParagraph = paragraph.paragraph
        val localLineIndex = lineIndex - paragraph.startLineIndex
        return textParagraph.layout.getLineTop(localLineIndex) + paragraph.top
    }

    fun getLineEnd(lineIndex: Int, visibleEnd: Boolean): Int {
        assertLineIndex(lineIndex)
        val paragraph = paragraphs[ParagraphSearch.findByLineIndex(lineIndex, paragraphs)]
        val textParagraph = paragraph.paragraph
        val localLineIndex = lineIndex - paragraph.startLineIndex
        val layout = textParagraph.layout
        val lineEnd: Int
        // For the visible end, a line ellipsized at its end stops where the ellipsis starts;
        // otherwise the layout helper picks the last visible offset from the line's end and start.
        if (visibleEnd) {
            val androidLayout: Layout = layout.layout
            // Android's getEllipsisStart is relative to the line start, so the line start is added
            // to make it a paragraph offset.
            if (androidLayout.getEllipsisCount(localLineIndex) > 0 && layout.ellipsize == TextUtils.TruncateAt.END) {
                val lineStart = androidLayout.getLineStart(localLineIndex)
                lineEnd = androidLayout.getEllipsisStart(localLineIndex) + lineStart
            } else {
                val helper = layout.layoutHelper
                val helperLayout: Layout = helper.layout
                lineEnd = helper.lastVisibleOffset(
                    helperLayout.getLineEnd(localLineIndex),
                    helperLayout.getLineStart(localLineIndex)
                )
            }
        } else {
            lineEnd = layout.getLineEnd(localLineIndex)
        }
        // Local offsets become global by adding the paragraph's first character index.
        return lineEnd + paragraph.startIndex
    }

    fun getLineForOffset(offset: Int): Int {
        val textLength = multiParagraph.annotatedText.text.length
        // Offsets at or past the text length fall to the last paragraph and negative ones to the
        // first, so any Int finds a paragraph.
        val para = paragraphs[if (offset >= textLength) paragraphs.lastIndex else if (offset < 0) 0 else ParagraphSearch.findByIndex(
            offset,
            paragraphs
        )]
        val textParagraph = para.paragraph
        val localOffset = para.toLocalIndex(offset)
        return textParagraph.layout.layout.getLineForOffset(localOffset) + para.startLineIndex
    }

    fun getOffsetForVerticalPosition(y: Float): Int {
        // Returns a line index, not a character offset: the paragraph is found by y, and an empty
        // paragraph answers with its start line.
        val paragraph = paragraphs[ParagraphSearch.findByY(paragraphs, y)]
        val length = paragraph.endIndex - paragraph.startIndex
        val startLineIndex = paragraph.startLineIndex
        if (length == 0) {
            return startLineIndex
        }
        val localY = y - paragraph.top
        val layout = paragraph.paragraph.layout
        // The local y is truncated to an Int and the layout's top padding is removed before
        // Android picks the line.
        val vertical = localY.toInt() - layout.topPadding
        return layout.layout.getLineForVertical(vertical) + startLineIndex
    }

    /**
     * Returns the global y of the line's bottom, built like the top in getHorizontalPosition.
     */
    fun getHorizontalEndPosition(lineIndex: Int): Float {
        assertLineIndex(lineIndex)
        val paragraph = paragraphs[ParagraphSearch.findByLineIndex(lineIndex, paragraphs)]
        val textParagraph = paragraph.paragraph
        val localLineIndex = lineIndex - paragraph.startLineIndex
        return textParagraph.layout.getLineBottom(localLineIndex) + paragraph.top
    }

    fun getOffsetForPosition(position: Long): Int {
        // the position packs x into the high and y into the low 32 bits
        val yBits = (position and 0xffffffffL).toInt()
        // The paragraph is chosen by y alone; an empty one answers with its start index.
        val paragraph = paragraphs[ParagraphSearch.findByY(paragraphs, Float.fromBits(yBits))]
        val endIndex = paragraph.endIndex
        val startIndex = paragraph.startIndex
        if (endIndex - startIndex == 0) {
            return startIndex
        }
        val x = Float.fromBits((position shr 32).toInt())
        val localY = Float.fromBits(yBits) - paragraph.top
        val xBits = x.toRawBits().toLong()
        // The position is repacked with y made local to the paragraph, for example y 130 in a
        // paragraph at top 120 becomes 10, while x is kept as it is.
        val localPosition = (localY.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
        val textParagraph = paragraph.paragraph
        val vertical = Float.fromBits((0xffffffffL and localPosition).toInt()).toInt()
        val layout = textParagraph.layout
        val lineTop = vertical - layout.topPadding
        val androidLayout: Layout = layout.layout
        val line = androidLayout.getLineForVertical(lineTop)
        val localX = Float.fromBits((localPosition shr 32).toInt())
        // The line's horizontal padding is subtracted from x before Android resolves the offset,
        // and the paragraph's start index makes the result global.
        return androidLayout.getOffsetForHorizontal(line, layout.getHorizontalPadding(line) * -1 + localX) + startIndex
    }

    /**
     * If the rect ends within the paragraph under its top, or that paragraph is the last one, only
     * that paragraph is asked. Otherwise the first non-empty range is searched from the top down
     * and the last one from the bottom up, and the two are joined.
     */
    fun getRangeForRect(rect: BoundsRect, granularity: Int, inclusionStrategy: InclusionStrategy): Long {
        val paragraphs = this.paragraphs
        var firstIndex = ParagraphSearch.findByY(paragraphs, rect.top)
        val firstBottom = paragraphs[firstIndex].bottom
        val rectBottom = rect.bottom
        if (!(firstBottom >= rectBottom) && firstIndex != paragraphs.lastIndex) {
            var lastIndex = ParagraphSearch.findByY(paragraphs, rectBottom)
            val zero = TextRange.ZERO
            // first paragraph from the top that yields a range
            var result = zero
            while (TextRange.areEqual(result, zero) && firstIndex <= lastIndex) {
                val paragraph = paragraphs[firstIndex]
                result = paragraph.toGlobalRange(
                    paragraph.paragraph.getRangeForRect(paragraph.toLocalRect(rect), granularity, inclusionStrategy),
                    true
                )
                // Moving firstIndex past the paragraph that gave the start keeps the bottom-up
                // scan from asking it again.
                firstIndex++
            }
            if (TextRange.areEqual(result, zero)) {
                return zero
            }
            // first paragraph from the bottom that yields a range
            var endRange = zero
            while (TextRange.areEqual(endRange, zero) && firstIndex <= lastIndex) {
                val paragraph = paragraphs[lastIndex]
                endRange = paragraph.toGlobalRange(
                    paragraph.paragraph.getRangeForRect(paragraph.toLocalRect(rect), granularity, inclusionStrategy),
                    true
                )
                lastIndex--
            }
            if (TextRange.areEqual(endRange, zero)) {
                // Only one paragraph yielded a range, so it is returned alone.
                return result
            }
            // The start comes from the high 32 bits of the first range and the end from the low 32
            // bits of the last.
            return TextRangeFactory.create((result shr 32).toInt(), (0xffffffffL and endRange).toInt())
        }
        val paragraph = paragraphs[firstIndex]
        return paragraph.toGlobalRange(
            paragraph.paragraph.getRangeForRect(paragraph.toLocalRect(rect), granularity, inclusionStrategy),
            true
        )
    }

    /**
     * Requires 0 <= offset < length; with length 10, offset 10 fails here but passes
     * assertEndOffset, which allows the end position.
     */
    fun assertOffset(offset: Int) {
        val multiParagraph = this.multiParagraph
        if (!(offset >= 0 && offset < multiParagraph.annotatedText.text.length)) {
            ErrorChecks.fail(
                MessageBuilder.wrap(offset, "offset(", ") is out of bounds [0, ")
                    .append(multiParagraph.annotatedText.text.length).append(')').toString()
            )
        }
    }

    fun assertEndOffset(endOffset: Int) {
        val multiParagraph = this.multiParagraph
        if (!(endOffset >= 0 && endOffset <= multiParagraph.annotatedText.text.length)) {
            ErrorChecks.fail(
                MessageBuilder.wrap(endOffset, "offset(", ") is out of bounds [0, ")
                    .append(multiParagraph.annotatedText.text.length).append(']').toString()
            )
        }
    }

    /**
     * Valid line indices run from 0 up to, but not including, the number of lines laid out.
     */
    fun assertLineIndex(lineIndex: Int) {
        val lineCount = this.endOffset
        if (!(lineIndex >= 0 && lineIndex < lineCount)) {
            ErrorChecks.fail("lineIndex($lineIndex) is out of bounds [0, $lineCount)")
        }
    }

    companion object {
        @JvmStatic
        fun paintText(
            lineBoundaries: LineBoundaries,
            canvas: Canvas2,
            offset: Long,
            shadow: Shadow?,
            textDecoration: TextDecoration?,
            drawStyle: DrawStyle?
        ) {
            // Save and restore keep the per-paragraph translations from reaching the caller's
            // canvas.
            canvas.save()
            val paragraphs = lineBoundaries.paragraphs
            for (index in 0 until paragraphs.size) {
                val paragraph = paragraphs[index]
                paragraph.paragraph.paint(
                    canvas,
                    offset,
                    shadow,
                    textDecoration,
                    drawStyle
                )
                // Each paragraph paints at the current origin and the canvas then moves down by
                // its height, which matches the stacked tops from layout.
                canvas.translate(0f, paragraph.paragraph.height)
            }
            canvas.restore()
        }

        @JvmStatic
        fun paintWithBrush(
            lineBoundaries: LineBoundaries,
            canvas: Canvas2,
            brush: Brush2,
            alpha: Float,
            shadow: Shadow?,
            textDecoration: TextDecoration?,
            drawStyle: DrawStyle?
        ) {
            canvas.save()
            val paragraphs = lineBoundaries.paragraphs
            // A single paragraph or a solid colour brush is handed to MultiParagraphPainter. With
            // several paragraphs, only these two brush types lead to drawing.
            if (paragraphs.size <= 1) {
                MultiParagraphPainter.paintTextWithDifferentBrushes(
                    lineBoundaries, canvas, brush, alpha, shadow, textDecoration, drawStyle
                )
            } else if (brush is SolidColorPainter) {
                MultiParagraphPainter.paintTextWithDifferentBrushes(
                    lineBoundaries, canvas, brush, alpha, shadow, textDecoration, drawStyle
                )
            } else if (brush is ShaderBrush) {
                // The shader is sized to the whole text: the widest paragraph's width and the sum
                // of all heights, packed as width in the high and height in the low 32 bits.
                var width = 0f
                var height = 0f
                for (index in 0 until paragraphs.size) {
                    val paragraph = paragraphs[index]
                    height += paragraph.paragraph.height
                    width = max(width, paragraph.paragraph.width)
                }
                // one shader spans all paragraphs; its matrix is shifted along with each paragraph
                val shader: Shader = brush.createShader(
                    (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                )
                // The matrix starts as the shader's current local matrix, so the shifts below
                // build on it.
                val matrix = Matrix()
                shader.getLocalMatrix(matrix)
                for (index in 0 until paragraphs.size) {
                    val paragraph = paragraphs[index]
                    paragraph.paragraph.paintWithBrush(
                        canvas,
                        FixedShaderBrush(shader),
                        alpha,
                        shadow,
                        textDecoration,
                        drawStyle
                    )
                    val textParagraph = paragraph.paragraph
                    canvas.translate(0f, textParagraph.height)
                    // The shader is shifted back by the total height the canvas has moved down.
                    matrix.postTranslate(0f, -textParagraph.height)
                    // Example: with heights 30 and 20, the second paragraph is drawn 30 lower
                    // while the shader is moved up 30, so the gradient continues where the first
                    // paragraph left it.
                    shader.setLocalMatrix(matrix)
                }
            }
            canvas.restore()
        }
    }
}
