/*
 * A frame layout that inflates a headline and an optional subtitle, with its context wrapped in a
 * Material theme overlay taken from the default style. Init inflates the layout, binds both text
 * views and then sets the texts through the property setters, which need those views. Both setters
 * capitalize the first character. The subtitle hides when blank, and the headline switches between
 * bold and regular big text with the activated state.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import java.util.Locale

class EosUiSelectionSubtitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiSelectionButtonPrimarySubtitleStyle
) : FrameLayout(
    MaterialThemeOverlay.wrap(
        context,
        attrs,
        defStyleAttr,
        EosUiSelectionSubtitle.DEF_STYLE_RES
    ), attrs, defStyleAttr
) {
    /**
     * Assigned only in init, which must run before any setter that touches the view.
     */
    private val headlineTV: TextView
    private val subtitleTV: TextView

    var headlineText: CharSequence? = null
        set(value) {
            field = value
            // Only the displayed text is capitalized, and the stored field keeps the caller's
            // value.
            headlineTV.text = value?.capitalizeFirstCharacter()
            headlineStyle(isActivated)
        }

    var subtitleText: CharSequence? = null
        set(value) {
            field = value
            subtitleTV.text = value?.toString()?.capitalizeFirstCharacter()
            // Null, empty and whitespace-only subtitles all collapse the view with GONE.
            subtitleTV.visibility = if (value.isNullOrBlank()) GONE else VISIBLE
        }

    private fun CharSequence.capitalizeFirstCharacter(): String {
        val locale = Locale.getDefault()
        val initial = toString()

        // An empty string is returned as is, since there is no first character to change.
        if (initial.isEmpty()) return initial

        val firstCharacter = initial[0]
        // Text that starts with an uppercase letter, a digit or a symbol is returned unchanged,
        // for example "1st" or "Abc".
        if (!firstCharacter.isLowerCase()) return initial

        return buildString {
            val titleCaseChar = firstCharacter.titlecaseChar()

            // Title case is used where it differs from upper case, so a digraph such as "ǆ"
            // becomes "ǅ" rather than "Ǆ".
            if (titleCaseChar != firstCharacter.uppercaseChar()) {
                append(titleCaseChar)
            } else {
                // Locale-aware uppercasing may produce more than one character: "ßtraße" becomes
                // "SStraße".
                append(initial.substring(0, 1).uppercase(locale))
            }
            append(initial.substring(1))
        }
    }

    init {
        // Uses the overlay-wrapped context and DEF_STYLE_RES as the fallback style, matching the
        // wrap call in the constructor.
        this.context.obtainStyledAttributes(
            attrs,
            R.styleable.EosUiSelectionButtonSubtitle,
            defStyleAttr,
            EosUiSelectionSubtitle.DEF_STYLE_RES
        )
            .apply {
                try {
                    // The layout must be inflated and the views found before the setters below
                    // run, because they write to those views.
                    inflate(this@EosUiSelectionSubtitle.context, R.layout.eos_ui_selection_subtitle, this@EosUiSelectionSubtitle)
                    headlineTV = findViewById(R.id.selection_title)
                    subtitleTV = findViewById(R.id.selection_subtitle)

                    // android:text takes precedence over the custom headline attribute.
                    headlineText =
                        getString(R.styleable.EosUiSelectionButtonSubtitle_android_text)
                            ?: getString(R.styleable.EosUiSelectionButtonSubtitle_eosUiSelectionButtonSubtitleHeadline)

                    subtitleText =
                        getString(R.styleable.EosUiSelectionButtonSubtitle_eosUiSelectionButtonSubtitle)
                } finally {
                    recycle()
                }
            }
    }

    private fun headlineStyle(active: Boolean) {
        @StyleRes val styleRes =
            if (active) R.style.EosUiTextAppearance_Selection_Big_Bold else R.style.EosUiTextAppearance_Selection_Big

        headlineTV.setTextAppearance(styleRes)
    }

    override fun setActivated(activated: Boolean) {
        headlineStyle(activated)
        super.setActivated(activated)
    }

    private companion object {
        /**
         * Referenced through the companion because the instance is not yet available when the
         * superclass constructor arguments are evaluated.
         */
        const val DEF_STYLE_RES = R.style.EosUi_Widget_SelectionButton_Subtitle
    }

}
