/*
 * View whose only content is a WaveDrawable background, created with a context wrapped in the
 * EosUi_Widget_Wave theme overlay.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.google.android.material.theme.overlay.MaterialThemeOverlay

import talnolor.WaveDrawable

class EosUiWaveView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = R.attr.eosUiWaveViewStyle
) : View(
	MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, R.style.EosUi_Widget_Wave),
	attrs,
	defStyleAttr
) {
	
	init {
		// Uses this.context, the overlay-wrapped context, not the raw constructor parameter.
		background = WaveDrawable(this.context)
	}
}
