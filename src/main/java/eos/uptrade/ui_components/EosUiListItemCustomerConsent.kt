/*
 * A consent row that pairs a text, which may hold tappable links, with an optional switch and an
 * error line. A trailing "*" marks the text as mandatory: the text setter adds or strips it to
 * match isMandatory, and changing isMandatory sends the current text back through that setter. An
 * accessibility delegate reads the same state. Disabling the row fades it and the switch when it
 * is shown.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import de.talnolor.utils.ViewUtils
import talnolor.getFraction

class EosUiListItemCustomerConsent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val consentTextView: TextView
    private val consentSwitch: EosUiSwitch
    private val error: TextView

    var errorMessage: CharSequence?
        get() = error.text
        set(value) {
            error.text = value
            error.isVisible = !value.isNullOrBlank()
        }

    var text: CharSequence?
        get() = consentTextView.text
        set(value) {
            consentTextView.text = if (isMandatory) {
                ensureMandatoryHintSuffix(value)
            } else {
                removeMandatoryHintSuffix(value)
            }
        }

    var hasSwitch: Boolean
        get() = consentSwitch.isVisible
        set(include) {
            consentSwitch.isVisible = include
        }

    /**
     * Null while the switch is hidden, so callers get no handle on an invisible switch.
     */
    val switchView: EosUiSwitch?
        get() = if (hasSwitch) consentSwitch else null

    var isMandatory: Boolean = false
        set(value) {
            // Only a real change rewrites the text. The setter then runs ensure or remove a second
            // time, which changes nothing because both leave already-adjusted text as it is.
            if (value != field) {
                field = value
                text = if (value) {
                    ensureMandatoryHintSuffix(text)
                } else {
                    removeMandatoryHintSuffix(text)
                }
            }
        }

    private fun ensureMandatoryHintSuffix(text: CharSequence?): CharSequence? =
        if (text != null && !text.endsWith("*")) {
            // SpannableStringBuilder copies the original spans, so link spans survive the added
            // star.
            SpannableStringBuilder(text).apply {
                append("*")
            }
        } else {
            text
        }

    private fun removeMandatoryHintSuffix(text: CharSequence?): CharSequence? =
        if (text != null && text.endsWith("*")) {
            text.removeSuffix("*")
        } else {
            text
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The switch changes state only while it is visible. The alpha then fades the whole row,
        // including the error line.
        switchView?.isEnabled = enabled
        alpha = getFraction(
            if (enabled) R.fraction.eos_ui_alpha_enabled else R.fraction.eos_ui_alpha_disabled,
            context
        )
    }

    init {
        inflate(context, R.layout.eos_ui_list_item_customer_consent, this)
        consentTextView = findViewById(R.id.eos_ui_list_item_customer_consent_text)
        consentSwitch = findViewById(R.id.eos_ui_list_item_customer_consent_switch)
        // LinkMovementMethod lets clickable spans in the consent text respond to taps.
        consentTextView.movementMethod = LinkMovementMethod.getInstance()
        consentTextView.setLinkTextColor(ViewUtils.colorFromAttr(R.attr.eosUiColorPrimary, context))
        error = findViewById(R.id.eos_ui_list_item_customer_consent_error)

        val styleable =
            context.obtainStyledAttributes(attrs, R.styleable.EosUiListItemCustomerConsent, defStyleAttr, 0)

        hasSwitch = styleable.getBoolean(R.styleable.EosUiListItemCustomerConsent_eosUiListItemCustomerConsentHasSwitch, false)
        // Runs through the setter, so any text already present gains the star at once.
        isMandatory = styleable.getBoolean(R.styleable.EosUiListItemCustomerConsent_eosUiListItemCustomerConsentIsMandatory, false)

        styleable.recycle()

        // Screen readers announce the text without the "*" marker, followed by a mandatory hint
        ViewCompat.setAccessibilityDelegate(consentTextView, object : AccessibilityDelegateCompat() {

            // Built each time node info is requested, so it reflects the current text and
            // isMandatory. Rows that are not mandatory keep the default description.
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                if (isMandatory) {
                    val text = this@EosUiListItemCustomerConsent.text
                    info.contentDescription = (text?.removeSuffix("*")).toString() +
                            ", " +
                            context.getString(R.string.eos_ui_content_description_text_input_mandatory)
                }
            }
        })
    }
}
