package talnolor

import androidx.compose.ui.graphics.Color

/**
 * DesignSystemContextualColorsNeutral defines the colors of the background, content and border for neutral color theme.
 *
 * @param background the background color for neutral color theme.
 * @param contentDefault the content color for neutral color theme.
 * @param contentMuted the content muted color for neutral color theme.
 * @param border the border color for neutral color theme.
 * @param variant the variant colors for neutral color theme.
 */
class ContextualNeutralColors(
    val background: Color,
    val contentDefault: Color,
    val contentMuted: Color,
    val border: Color,
    val variant: ContextualNeutralVariantColors
) {

    /**
     * Two instances are equal when all five colors match, variant included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ContextualNeutralColors &&
            background == other.background &&
            contentDefault == other.contentDefault &&
            contentMuted == other.contentMuted &&
            border == other.border &&
            variant == other.variant
    }

    /**
     * Folds the fields in the order equals compares them, multiplying by 31 each step. Equal
     * instances always hash alike, and swapping two colors between fields usually changes the
     * hash.
     */
    override fun hashCode(): Int {
        var result = background.hashCode()
        result = 31 * result + contentDefault.hashCode()
        result = 31 * result + contentMuted.hashCode()
        result = 31 * result + border.hashCode()
        result = 31 * result + variant.hashCode()
        return result
    }

    override fun toString() = "DesignSystemContextualColorsNeutralImpl(background=$background, contentDefault=$contentDefault, " +
        "contentMuted=$contentMuted, border=$border, variant=$variant)"
}
