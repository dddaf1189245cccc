package talnolor

/**
 * Styling configuration for a paragraph.
 *
 * @param lineHeight Line height of the paragraph as a packed text unit; [TextUnits.UNSPECIFIED]
 * leaves it unset.
 * @param textIndent The indentation configuration used for paragraph first lines and rest lines.
 * @param platformStyle Platform specific [ParagraphStyle] parameters.
 * @param lineHeightStyle The configuration for line height.
 * @param lineBreak The line breaking configuration for the text.
 * @param hyphens The configuration of hyphenation.
 */
class ParagraphStyle(
    val textAlign: Int,
    val textDirection: Int,
    val lineHeight: Long,
    val textIndent: TextIndent?,
    val platformStyle: PlatformParagraphStyle2?,
    val lineHeightStyle: LineHeightStyle2?,
    val lineBreak: Int,
    val hyphens: Int,
    val textMotion: TextMotion?
) : StyledText.Annotation {
    init {
        // An unspecified line height skips the sign check, so only explicitly set heights are
        // validated.
        if (!TextUnits.areEqual(lineHeight, TextUnits.UNSPECIFIED)) {
            // Written as a negated >= so that a NaN value fails as well as a negative one.
            if (!(TextUnits.getValue(lineHeight) >= 0.0f)) {
                TextPreconditions.fail("lineHeight can't be negative (${TextUnits.getValue(lineHeight)})")
            }
        }
    }

    /**
     * Creates a paragraph style with only a text align and a text indent; bit 1 of [defaults]
     * selects the default text align and bit 8 drops the text indent.
     */
    constructor(
        textAlign: Int,
        textIndent: TextIndent?,
        defaults: Int
    ) : this(
        if ((defaults and 1) != 0) Int.MIN_VALUE else textAlign,
        Int.MIN_VALUE,
        TextUnits.UNSPECIFIED,
        if ((defaults and 8) != 0) null else textIndent,
        null,
        null,
        0,
        Int.MIN_VALUE,
        null
    )

    /**
     * Returns a new paragraph style that is a combination of this style and the given [other]
     * style.
     *
     * If the given paragraph style is null, operation will simply return this paragraph style.
     */
    fun merge(other: ParagraphStyle?): ParagraphStyle {
        // A null other returns this same instance, not a copy.
        if (other == null) {
            return this
        }
        // Each field of other is passed separately, and ParagraphStyleMerging decides which of the
        // two values wins for each field.
        return ParagraphStyleMerging.merge(
            this,
            other.textAlign,
            other.textDirection,
            other.lineHeight,
            other.textIndent,
            other.platformStyle,
            other.lineHeightStyle,
            other.lineBreak,
            other.hyphens,
            other.textMotion
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParagraphStyle) return false

        if (textAlign != other.textAlign) return false
        if (textDirection != other.textDirection) return false
        // Line height is a packed Long and is compared through TextUnits rather than with ==.
        if (!TextUnits.areEqual(lineHeight, other.lineHeight)) return false
        if (textIndent != other.textIndent) return false
        if (platformStyle != other.platformStyle) return false
        if (lineHeightStyle != other.lineHeightStyle) return false
        if (lineBreak != other.lineBreak) return false
        if (hyphens != other.hyphens) return false
        if (textMotion != other.textMotion) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in the same order as in equals, multiplying by 31 at each step. A
        // field added to equals must be added here too, so that equal styles keep equal hashes.
        var result = textAlign.hashCode() * 31
        result = IntHash.combine(textDirection, result, 31)
        result = LongHash.combine(result, 31, lineHeight)
        result = (result + (textIndent?.hashCode() ?: 0)) * 31
        result = (result + (platformStyle?.hashCode() ?: 0)) * 31
        result = (result + (lineHeightStyle?.hashCode() ?: 0)) * 31
        result = IntHash.combine(lineBreak, result, 31)
        result = IntHash.combine(hyphens, result, 31)
        return result + (textMotion?.hashCode() ?: 0)
    }

    /**
     * Int-coded fields are printed through their formatters rather than as raw ints.
     */
    override fun toString() =
        "ParagraphStyle(" +
            "textAlign=${TextAligns.toText(textAlign)}, " +
            "textDirection=${TextDirections.toText(textDirection)}, " +
            "lineHeight=${TextUnits.format(lineHeight)}, " +
            "textIndent=$textIndent, " +
            "platformStyle=$platformStyle, " +
            "lineHeightStyle=$lineHeightStyle, " +
            "lineBreak=${LineBreaks.toText(lineBreak)}, " +
            "hyphens=${HyphensModes.toText(hyphens)}, " +
            "textMotion=$textMotion" +
            ")"
}
