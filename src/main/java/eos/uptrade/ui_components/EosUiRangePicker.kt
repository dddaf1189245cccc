/*
 * A grid that lays out all of its rows instead of scrolling, fades itself when disabled and passes
 * the enabled flag to its adapter.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

import talnolor.resolveFraction

class EosUiRangePicker @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.EosUi_Widget_RangePicker
) : GridView(context, attributeSet, defStyleAttr, defStyleRes) {
    /**
     * A MeasureSpec keeps its mode in the top two bits, so shifting right by two gives the largest
     * size that still fits; AT_MOST lets the grid take only the height its rows need.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measure with the largest possible height so that the grid is never scrollable
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                Int.MAX_VALUE shr 2,
                MeasureSpec.AT_MOST
            )
        )
    }

    /**
     * Needs an EosUiRangeSelectionAdapter to be set first; any other adapter, or none, makes the
     * cast fail.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        (adapter as EosUiRangeSelectionAdapter).isEnabled = enabled
        val fraction =
            if (enabled) R.fraction.eos_ui_alpha_enabled
            else R.fraction.eos_ui_alpha_disabled
        alpha = fraction.resolveFraction(context)
    }
}
