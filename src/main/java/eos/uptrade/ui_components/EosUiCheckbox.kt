package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatCheckBox

/**
 * Wrapper around native checkbox widget.
 */
class EosUiCheckbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiCheckboxStyle,
) : AppCompatCheckBox(context, attrs, defStyleAttr)
