/*
 * Forces each line under the span to a fixed pixel height by moving the font metrics' ascent and
 * descent, and sets top only on the first line and bottom only on the last.
 */
package talnolor

import android.graphics.Paint.FontMetricsInt
import android.text.style.LineHeightSpan
import kotlin.math.ceil
import kotlin.math.floor

class FixedLineHeightSpan2(height: Float)  : LineHeightAdjuster,
    LineHeightSpan {
    
    /**
     * Rounded up, so a height of 20.2 becomes 21.
     */
    val height: Int = ceil(height.toDouble()).toInt()

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: FontMetricsInt
    ) {

        // Half of the height difference goes above the line (rounded up), half below (rounded down)
        val additionalLineSpace = ((height - (fm.descent - fm.ascent)) / 2f).toDouble()
        // Example: height 21 with ascent -15 and descent 5 gives a difference of 1, so 0.5 per
        // side; ascent becomes -16 and descent stays 5.
        fm.ascent -= ceil(additionalLineSpace).toFloat().toInt()
        fm.descent += floor(additionalLineSpace).toFloat().toInt()
        if (start == 0) {
            // first line.
            fm.top = fm.ascent
        }
        if (end == text.length) {
            fm.bottom = fm.descent
        }
    }
}
