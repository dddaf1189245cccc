/*
 * Splits an annotated text into consecutive paragraphs, each with its own merged ParagraphFormat,
 * and measures each one with TextIntrinsics. The init block first flattens the sorted, possibly
 * nested paragraph ranges into a gap-free run over the whole text, with gaps taking the default
 * format. It then cuts out each paragraph's text, spans and placeholders, with offsets made
 * relative to the paragraph start. The lazy widths and isAnimating read across the resulting list,
 * which is built once in init.
 */
package talnolor

import talnolor.AnnotatedText.Range

internal class MultiParagraphLayout(
    val annotatedText: AnnotatedText,
    paragraphStyle: ParagraphStyle,
    val placeholders: List<Range<InlinePlaceholder>>,
    density: Density,
    fontFamilyResolver: FontLoading.Resolver,
) : ScrollMetrics {
    /**
     * Width of the widest paragraph laid out without wrapping, or 0 with no paragraphs. It reads
     * paragraphs on first access, after init has set it, and is not synchronized, so it must be
     * read from one thread.
     */
    private val maxIntrinsicWidth by lazy(LazyThreadSafetyMode.NONE) {
        paragraphs.maxOfOrNull { it.intrinsics.maxIntrinsicWidth } ?: 0f
    }
    /**
     * The text can be no narrower than its least breakable paragraph, hence the maximum of the
     * paragraphs' minimum widths.
     */
    private val minIntrinsicWidth by lazy(LazyThreadSafetyMode.NONE) {
        paragraphs.maxOfOrNull { it.intrinsics.layoutIntrinsics.minIntrinsicWidth } ?: 0f
    }

    val paragraphs: ArrayList<ParagraphIntrinsicInfo>

    init {
        val defaultFormat = paragraphStyle.paragraphFormat
        // No paragraph ranges leaves this empty, so the text becomes one default-format paragraph,
        // or one zero-length paragraph when the text is empty.
        val sortedRanges = annotatedText.paragraphRanges?.sortedWith(RangeComparator()) ?: emptyList()

        // Turns the possibly nested paragraph ranges into consecutive, non-overlapping ranges.
        val resolvedRanges = ArrayList<Range<ParagraphFormat>>()
        // Stack of ranges still open at position, innermost last; a nested entry carries its
        // parent's format merged in.
        val openRanges = ArrayDeque<Range<ParagraphFormat>>()
        // Everything before position has already been emitted to resolvedRanges.
        var position = 0
        // Example: with text length 10 and ranges A 0..10, B 2..5 and C 7..9, the output is 0..2
        // A, 2..5 A+B, 5..7 A, 7..9 A+C and 9..10 A.
        for (range in sortedRanges) {
            val merged = range.copy(item = defaultFormat.merge(range.item))
            val start = merged.start
            // Before the next range starts, emits pieces of the open ranges up to its start,
            // closing those that end on the way.
            while (position < start && openRanges.isNotEmpty()) {
                val open = openRanges.last()
                // If the next range starts inside the innermost open range, that range is split at
                // the start; otherwise it is emitted to its end and closed.
                if (start < open.end) {
                    resolvedRanges.add(Range(position, start, open.item))
                    position = start
                } else {
                    resolvedRanges.add(Range(position, open.end, open.item))
                    position = open.end
                    // Pops every open range that ends exactly here, since a nested range may share
                    // its parent's end.
                    while (openRanges.isNotEmpty() && position == openRanges.last().end) {
                        openRanges.removeLast()
                    }
                }
            }
            // A gap that no open range covers takes the default format.
            if (position < start) {
                resolvedRanges.add(Range(position, start, defaultFormat))
                position = start
            }
            val open = openRanges.lastOrNull()
            val end = merged.end
            if (open != null) {
                // A range with the same bounds as the innermost open one is combined into a single
                // entry instead of nesting.
                if (open.start == start && open.end == end) {
                    openRanges.removeLast()
                    openRanges.addLast(Range(start, end, open.item.merge(merged.item)))
                } else if (open.start == open.end) {
                    resolvedRanges.add(Range(open.start, open.end, open.item))
                    openRanges.removeLast()
                    openRanges.addLast(Range(start, end, merged.item))
                } else {
                    // A range that starts inside the open one but ends past its end would cross
                    // the boundary, which nesting cannot express.
                    if (open.end < end) {
                        throw IllegalArgumentException()
                    }
                    openRanges.addLast(Range(start, end, open.item.merge(merged.item)))
                }
            } else {
                openRanges.addLast(Range(start, end, merged.item))
            }
        }
        val text = annotatedText.text
        // Drains the stack after the last range, emitting each open range's remainder up to its
        // end.
        while (position <= text.length && openRanges.isNotEmpty()) {
            val open = openRanges.last()
            resolvedRanges.add(Range(position, open.end, open.item))
            while (openRanges.isNotEmpty() && open.end == openRanges.last().end) {
                openRanges.removeLast()
            }
            position = open.end
        }
        // Text after the last range takes the default format.
        if (position < text.length) {
            resolvedRanges.add(Range(position, text.length, defaultFormat))
        }
        // Only empty text reaches this point with no ranges; it still yields one zero-length
        // paragraph.
        if (resolvedRanges.isEmpty()) {
            resolvedRanges.add(Range(0, 0, defaultFormat))
        }

        val infos = ArrayList<ParagraphIntrinsicInfo>(resolvedRanges.size)
        for (range in resolvedRanges) {
            val start = range.start
            val end = range.end
            // An empty range skips substring and gets empty text.
            val paragraphText = if (start != end) text.substring(start, end) else ""
            val spanRanges = localRanges(annotatedText, start, end, SpanRangeFilter) ?: emptyList()
            val paragraphAnnotatedText = AnnotatedText(paragraphText, spanRanges)
            var format = range.item
            // Paragraphs without an own text direction take the default one.
            if (format.textDirection == Int.MIN_VALUE) {
                format = ParagraphFormat(
                    format.textAlign,
                    defaultFormat.textDirection,
                    format.lineHeight,
                    format.textIndent,
                    format.platformStyle,
                    format.lineHeightStyle,
                    format.lineBreak,
                    format.hyphens,
                    format.textMotion
                )
            }
            val style = ParagraphStyle(paragraphStyle.spanStyle, defaultFormat.merge(format))
            val spans = paragraphAnnotatedText.spanStyles ?: emptyList()
            val localPlaceholders = ArrayList<Range<InlinePlaceholder>>(placeholders.size)
            for (placeholder in placeholders) {
                // Placeholders that miss the paragraph are skipped; one that touches it must lie
                // wholly inside, or failRequirement is called.
                if (rangesIntersect(start, end, placeholder.start, placeholder.end)) {
                    if (start > placeholder.start || placeholder.end > end) {
                        failRequirement("placeholder can not overlap with paragraph.")
                    }
                    // Shifts offsets to be relative to the paragraph, so a placeholder at 12..13
                    // in a paragraph starting at 10 becomes 2..3.
                    localPlaceholders.add(Range(placeholder.start - start, placeholder.end - start, placeholder.item))
                }
            }
            val intrinsics = TextIntrinsics(paragraphText, style, spans, localPlaceholders, fontFamilyResolver, density)
            infos.add(ParagraphIntrinsicInfo(intrinsics, start, end))
        }
        paragraphs = infos
    }

    override fun isAnimating(): Boolean = paragraphs.any { it.intrinsics.isAnimating() }
    /**
     * Progress and max progress report the min and max intrinsic widths, each computed on first
     * call.
     */
    override fun getProgress(): Float = minIntrinsicWidth
    override fun getMaxProgress(): Float = maxIntrinsicWidth
}
