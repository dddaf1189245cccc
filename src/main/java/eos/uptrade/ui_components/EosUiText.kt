/*
 * A Material text view whose default style is taken from the theme's eosUiTextBodyStyle attribute.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.AttrRes

import com.google.android.material.textview.MaterialTextView

/**
 * JvmOverloads generates the one-, two- and three-argument constructors that Java callers and XML
 * inflation can use.
 */
class EosUiText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = R.attr.eosUiTextBodyStyle,
) : MaterialTextView(context, attrs, defStyle)
