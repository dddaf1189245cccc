/*
 * A text view used as a selectable button whose text weight and icon tint follow its activated
 * state. Init reads the text, headline and one start or top icon from XML attributes through the
 * property setters, and each setter restyles for the current isActivated. setActivated updates
 * both the font and the icons before handing the flag to the superclass.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.google.android.material.textview.MaterialTextView
import talnolor.ThemeResources

class EosUiSelectionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyle: Int = R.style.EosUi_Widget_SelectionButton
) : MaterialTextView(context, attrs, defStyleAttr, defStyle) {

    var iconLeft: Drawable? = null
        set(value) {
            field = value
            // Passing null for the other three slots also removes any top icon from the view,
            // although the iconTop field still holds it and is still tinted.
            setCompoundDrawablesRelativeWithIntrinsicBounds(value, null, null, null)
            // Tinting runs after the drawable is set, so a newly assigned icon picks up the colour
            // for the current state at once.
            updateIconStyle(isActivated)
        }

    var iconTop: Drawable? = null
        set(value) {
            field = value
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, value, null, null)
            updateIconStyle(isActivated)
        }

    var headlineText: CharSequence?
        get() = text
        set(value) {
            text = value
            updateFontStyle(isActivated)
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.EosUiSelectionButton, defStyleAttr, 0)
            .apply {
                try {
                    // A missing android:text becomes an empty string rather than null, so the
                    // headline fallback below never yields null.
                    text = getString(R.styleable.EosUiSelectionButton_android_text).orEmpty()
                    // Goes through the headlineText setter, which rewrites the text and applies
                    // the small text appearance for the current activated state.
                    headlineText =
                        getString(R.styleable.EosUiSelectionButton_eosUiSelectionHeadline)
                            ?: text
                    iconTop =
                        getDrawable(R.styleable.EosUiSelectionButton_eosUiSelectionIconTop)

                    // iconLeft is applied after iconTop, so when both attributes are given only
                    // the start icon stays visible.
                    iconLeft =
                        getDrawable(R.styleable.EosUiSelectionButton_eosUiSelectionIconLeft)

                } finally {
                    // Recycling in finally returns the typed array even if a lookup throws.
                    recycle()
                }
            }
    }

    private fun updateFontStyle(active: Boolean) {
        setTextAppearance(
            if (active) R.style.EosUiTextAppearance_Selection_Small_Bold
            else R.style.EosUiTextAppearance_Selection_Small
        )
    }

    private fun updateIconStyle(active: Boolean) {
        // Active icons are tinted with the white theme colour, inactive ones with colorPrimary.
        @AttrRes val tintRes = if (active) R.attr.eosUiColorWhite else R.attr.colorPrimary
        iconLeft?.setTintList(ThemeResources.resolveColorStateList(tintRes, context))
        iconTop?.setTintList(ThemeResources.resolveColorStateList(tintRes, context))
    }

    override fun setActivated(activated: Boolean) {
        updateFontStyle(activated)
        updateIconStyle(activated)
        super.setActivated(activated)
    }

}
