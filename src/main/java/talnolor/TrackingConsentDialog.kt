package talnolor

import android.app.Dialog
import kotlin.Unit
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.annotation.StringRes

import de.talnolor.android.R
import de.talnolor.utils.ViewUtils

/**
 * creates a dialog with given text resources
 *
 * @param context context of parent
 * @param headerTextRes resource id of header text
 * @param bodyText1Res resource id of first body text
 * @param privacyLinkRes resource id of privacy policy link text
 * @param bodyText2Res resource id of second body text
 * @param agreeTextRes resource id of text for positive button
 * @param consentCallback callback handed to the click listeners of both buttons
 * @param declineTextRes resource id of text for negative button
 * @param themeResId style resource id for dialog
 */
class TrackingConsentDialog(
    private val context: Context,
    @param:StringRes private val headerTextRes: Int,
    @param:StringRes private val bodyText1Res: Int,
    @param:StringRes private val privacyLinkRes: Int,
    @param:StringRes private val bodyText2Res: Int,
    @param:StringRes private val agreeTextRes: Int,
    private val consentCallback: Function1<Boolean, Unit>,
    @param:StringRes private val declineTextRes: Int,
    themeResId: Int
) : Dialog(context, themeResId) {

    /**
     * Cancel and outside-touch are disabled, so the dialog only closes through one of the two
     * buttons and the callback is always reached by a button listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Content view must be set before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(R.layout.haf_dialog_tracking_consent)

        val headerTextView: TextView? = findViewById(R.id.haf_tracking_optin_header)
        // Optional view; null is passed on to ViewUtils instead of being checked here.
        ViewUtils.setTextAndVisibility(headerTextView, context.getString(headerTextRes))

        val privacyTextBody1: TextView? = findViewById(R.id.haf_tracking_optin_desc_body_1)
        // Optional body texts and the privacy link are skipped when the layout lacks them.
        privacyTextBody1?.setTextFromResource(bodyText1Res)

        // Declared non-null: the layout must contain this button or the assignment throws.
        val agreeButton: Button = findViewById(R.id.button_tracking_optin_agree)
        ViewUtils.setTextAndVisibility(agreeButton, context.getString(agreeTextRes))
        // Both buttons receive the same callback; the listener type decides what is reported.
        agreeButton.setOnClickListener(DismissingClickListener(consentCallback, this))

        val privacyPolicyLink: TextView? = findViewById(R.id.text_tracking_optin_privacy_policy_link_1)
        privacyPolicyLink?.setTextFromResource(privacyLinkRes)

        val privacyTextBody2: TextView? = findViewById(R.id.haf_tracking_optin_desc_body_2)
        privacyTextBody2?.setTextFromResource(bodyText2Res)

        // Declared non-null like the agree button, so the layout must contain it.
        val declineButton: Button = findViewById(R.id.button_tracking_optin_decline)
        ViewUtils.setTextAndVisibility(declineButton, context.getString(declineTextRes))
        declineButton.setOnClickListener(DismissDialogClickListener(consentCallback, this))
    }
}
