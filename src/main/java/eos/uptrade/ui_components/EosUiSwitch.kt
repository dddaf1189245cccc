/*
 * A Material switch whose default style attribute is eosUiSwitchStyle, so the theme's switch style
 * applies when no style is given.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.google.android.material.switchmaterial.SwitchMaterial

class EosUiSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.eosUiSwitchStyle
) : SwitchMaterial(context, attrs, defStyleAttr)
