/*
 * Adapts the platform ProgressBar to EosUiProgressbarInterface so EosUiProgressbar can hold it
 * like any other bar. `getView` returns the bar itself for the wrapper to add. The interface's max
 * and progress calls are served by ProgressBar's own methods.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import talnolor.ResourceUtils

/** The implementation of the simple version of the EosUiProgressbar.*/
class EosUiProgressbarSimple @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.EosUi_Widget_Progressbar
) : ProgressBar(context, attrs, defStyleAttr, defStyleRes), EosUiProgressbarInterface {

    override fun getView(): View {
        return this
    }

    /**
     * Dims through alpha fraction resources in addition to the platform disabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) {
            ResourceUtils.fraction(R.fraction.eos_ui_alpha_enabled, context)
        } else {
            ResourceUtils.fraction(R.fraction.eos_ui_alpha_disabled, context)
        }
    }

    /**
     * Also tints the view background, not only the progress track.
     */
    override fun setProgressBackgroundColorStateList(list: ColorStateList?) {
        progressBackgroundTintList = list
        backgroundTintList = list
    }

    /**
     * Tints both drawables, so indeterminate styles take the same colour.
     */
    override fun setProgressColorStateList(list: ColorStateList?) {
        progressTintList = list
        indeterminateTintList = list
    }
}
