/*
 * Shows a PayPal button whose layout is chosen from a type attribute and, for one type, from the
 * device language. The constructor inflates that layout inside withStyledAttributes, which
 * recycles the attributes afterwards, and then binds the text, the progress bar and its
 * background. The lateinit views are assigned only there, so the setters below depend on the
 * constructor having finished. The initial false of isLoading goes to the field directly and
 * touches no view.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.withStyledAttributes
import androidx.core.view.isVisible

import talnolor.ResourceUtils

import java.util.Locale

open class EosUiButtonPayPal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.EosUi_Widget_Button_PayPal_Buy,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes,
) {
    private lateinit var buttonTextView: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var progressBarBackground: View

    var isLoading: Boolean = false
        set(value) {
            field = value

            if (value) {
                progressBar.isVisible = true
                progressBarBackground.isVisible = true
            } else {
                // Hiding with INVISIBLE keeps the progress views' space, so the button holds its
                // size.
                progressBar.visibility = View.INVISIBLE
                progressBarBackground.visibility = View.INVISIBLE
            }
        }

    var text: CharSequence?
        get() = buttonTextView.text
        set(value) {
            buttonTextView.text = value
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabling also dims the whole button, using the enabled and disabled alpha fractions
        // from resources.
        alpha = ResourceUtils.getFraction(if (enabled) R.fraction.eos_ui_alpha_enabled else R.fraction.eos_ui_alpha_disabled, context)
    }

    init {
        context.withStyledAttributes(attrs, R.styleable.EosUiButtonPayPal, defStyleAttr, defStyleRes) {
            inflate(
                context,
                when (getInt(R.styleable.EosUiButtonPayPal_eosUiButtonPayPalType, 0)) {
                    // Type 1 uses the logo-right layout when the default locale's language is "de"
                    // and the logo-left layout otherwise. Type 0, the fallback, and any other
                    // value use the buy layout.
                    1 -> when (Locale.getDefault().language) {
                        "de" -> R.layout.eos_ui_button_proceed_with_paypal_logo_right
                        else -> R.layout.eos_ui_button_proceed_with_paypal_logo_left
                    }
                    else -> R.layout.eos_ui_button_buy_with_paypal_logo_left
                },
                this@EosUiButtonPayPal,
            )
            buttonTextView = findViewById(R.id.buttonText)
            progressBar = findViewById(R.id.progressBar)
            progressBarBackground = findViewById(R.id.progressBarBG)

            text = getText(R.styleable.EosUiButtonPayPal_eosUiButtonPayPalText)
        }
    }
}
