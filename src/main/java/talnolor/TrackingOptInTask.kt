/*
 * Startup task that asks the user for tracking consent once, unless a simple opt-in dialog is
 * configured or the tracking dialog is turned off. It suspends startup until the user answers a
 * dialog shown on the UI thread. It then applies the choice to TrackingConsent and Webbug and
 * stores a completion flag so later starts skip the dialog. Cancelling the task dismisses the
 * dialog.
 */
package talnolor

import kotlin.Unit
import de.talnolor.android.R
import de.talnolor.tracking.TrackingConsent
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

private const val KEY_TRACKING_DIALOG_COMPLETED = "KEY_TRACKING_DIALOG_COMPLETED"

class TrackingOptInTask(activity: MainActivityBase) : StartupTask(activity) {

    private val consentStorage: SharedPreferencesStore = Preferences.getMap("TRACKING_CONSENT_STORAGE")
    /**
     * A SIMPLE_OPT_IN_DIALOG_ID above 0 counts as a simple opt-in dialog being present, which
     * suppresses this dialog.
     */
    private val isSimpleOptInShown = (TalnolorAppConfig.instance.getInt("SIMPLE_OPT_IN_DIALOG_ID", 0) > 0)
    private val isTrackingDialogEnabled = TalnolorAppConfig.instance.getBoolean("TRACKING_OPT_IN_DIALOG", false)

    override suspend fun execute() {
        val isOptInShown = consentStorage.get(KEY_TRACKING_DIALOG_COMPLETED).toBoolean()
        if (!isOptInShown && !isSimpleOptInShown && isTrackingDialogEnabled) {
            // The coroutine resumes only from the consent callback, so execute does not return
            // until the user has chosen.
            suspendCancellableCoroutine<Unit> {
                AppUtils.runOnUiThread {
                    val trackingConsentDialog = TrackingConsentDialog(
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
                            consentStorage.put(KEY_TRACKING_DIALOG_COMPLETED, "true")
                            it.resume(Unit)
                        },
                        declineTextRes = R.string.haf_tracking_optin_desc_button_3,
                        themeResId = R.style.HaConTheme
                    )
                    trackingConsentDialog.show()
                    // The handler is registered on the UI thread after show; if the coroutine was
                    // already cancelled, it fires at once, so the shown dialog is dismissed in
                    // both cases.
                    it.invokeOnCancellation {
                        trackingConsentDialog.dismiss()
                    }
                }
            }
        }
    }

}
