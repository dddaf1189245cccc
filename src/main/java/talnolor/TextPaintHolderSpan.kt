/*
 * Span marker holding a TextPaint. Two spans are equal exactly when their paints are equal, and
 * hashCode uses the paint's hash so equal spans hash alike.
 */
package talnolor

import android.text.TextPaint

class TextPaintHolderSpan(val textPaint: TextPaint) : TextSpanMarker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextPaintHolderSpan) return false

        if (textPaint != other.textPaint) return false

        return true
    }

    override fun hashCode(): Int {
        return textPaint.hashCode()
    }

    override fun toString(): String {
        return "ReactTextPaintHolderSpan(textPaint=$textPaint)"
    }
}
