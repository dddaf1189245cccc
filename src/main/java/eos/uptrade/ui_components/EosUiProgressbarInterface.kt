package eos.uptrade.ui_components

import android.content.res.ColorStateList
import android.view.View

/**
 * The progress bar variants that [EosUiProgressbar] shows: it adds their view and hands on
 * range, progress, enabled state and colours.
 */
interface EosUiProgressbarInterface {
    fun getView(): View

    fun setEnabled(enabled: Boolean)

    fun setMax(maximum: Int)

    fun setProgress(progress: Int)

    fun setProgressBackgroundColorStateList(list: ColorStateList?)

    fun setProgressColorStateList(list: ColorStateList?)
}
