/*
 * A radio button that only sets eosUiRadioButtonStyle as its default style attribute.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatRadioButton

class EosUiRadioButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiRadioButtonStyle
) : AppCompatRadioButton(context, attributeSet, defStyleAttr)
