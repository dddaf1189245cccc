/*
 * Pairs a Compose text style with a text transform, with equality decided by both values.
 */
package talnolor

import androidx.compose.ui.text.TextStyle

class StyleEntry constructor(val textStyle: TextStyle, val textTransform: TextTransform) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StyleEntry) return false
        if (textStyle != other.textStyle) return false
        return textTransform == other.textTransform
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier scheme, so entries that are equal by style and transform share a
        // hash.
        val i = textStyle.hashCode() * 31
        return i + textTransform.hashCode()
    }

    override fun toString(): String {
        return "NxtTextStyle(textStyle=$textStyle, case=$textTransform)"
    }

    companion object {
        /**
         * Fallback entry: the default text style with the ORIGINAL transform.
         */
        val DEFAULT = StyleEntry(TextStyle.Default, TextTransform.ORIGINAL)
    }

}
