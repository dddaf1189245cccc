package talnolor

import android.app.Activity
import de.talnolor.android.R
import de.talnolor.tracking.TrackingConsent
import de.talnolor.tracking.Webbug

/**
 * Asks the user again for the consent to usage statistics (the cookie settings of the app info),
 * with the dialog that the start's opt-in shows, and applies the answer as the opt-in does.
 */
class ConsentManager {

    fun consent(activity: Activity) {
        TrackingConsentDialog(
            context = activity,
            headerTextRes = R.string.haf_tracking_optin_header,
            bodyText1Res = R.string.haf_tracking_optin_desc_body_1,
            privacyLinkRes = R.string.haf_tracking_optin_desc_disclaimer,
            bodyText2Res = R.string.haf_tracking_optin_desc_body_2,
            agreeTextRes = R.string.haf_tracking_optin_desc_button_1,
            consentCallback = { isTrackingEnabled ->
                TrackingConsent.instance.isEnabled = isTrackingEnabled
                if (isTrackingEnabled) {
                    Webbug.tryEnableTracking(activity.applicationContext)
                } else {
                    Webbug.disableTracking()
                }
            },
            declineTextRes = R.string.haf_tracking_optin_desc_button_3,
            themeResId = R.style.HaConTheme
        ).show()
    }
}
