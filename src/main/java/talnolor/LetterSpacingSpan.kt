/*
 * Applies one letter spacing to both the draw paint and the measure paint, so that layout and
 * rendering agree.
 */
package talnolor

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class LetterSpacingSpan(private val letterSpacing: Float) : MetricAffectingSpan(), TextSpanStyle {
    override fun updateDrawState(tp: TextPaint) {
        // A NaN spacing leaves the paint unchanged.
        if (!letterSpacing.isNaN()) tp.letterSpacing = letterSpacing
    }

    override fun updateMeasureState(tp: TextPaint) {
        if (!letterSpacing.isNaN()) tp.letterSpacing = letterSpacing
    }
}
