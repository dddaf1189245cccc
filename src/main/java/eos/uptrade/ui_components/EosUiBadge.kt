/*
 * A text view used as a badge that hides itself when badgeText is null or blank, dims through
 * alpha when disabled, and can show a leading icon.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import com.google.android.material.textview.MaterialTextView
import talnolor.getFraction

class EosUiBadge
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : MaterialTextView(
  context,
  attrs,
  defStyleAttr,
) {
  var badgeText: CharSequence?
    get() = text
    set(value) {
      text = value
      // A blank string such as "  " also hides the badge. Text set through setText directly does
      // not change visibility.
      visibility = if (value == null || value.isBlank()) GONE else VISIBLE
    }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    alpha = if (enabled) {
      getFraction(R.fraction.eos_ui_alpha_enabled, context)
    } else {
      getFraction(R.fraction.eos_ui_alpha_disabled, context)
    }
  }

  var iconDrawable: Drawable? = null
    set(drawable) {
      // Places the drawable at the start side, sized to its intrinsic bounds. A null value removes
      // the icon.
      setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
      field = drawable
    }

  fun setIconDrawableRes(@DrawableRes drawableId: Int) {
    iconDrawable = context.getDrawable(drawableId)
  }
}
