/*
 * A startup step that shows the what's-new dialog once per configured id and suspends until the
 * dialog is dismissed. It does nothing unless the flag is on and a URL is set. The shown id is
 * stored under "firststart" before the dialog opens.
 */
package talnolor

import android.content.DialogInterface
import android.text.TextUtils
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils
import kotlin.Unit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class WhatsNewCheck(activity: MainActivityBase, private val force: Boolean) :
    StartupTask(activity) {
    @Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
    override suspend fun execute() {
        if (!TalnolorAppConfig.instance.getBoolean(
                "WHATS_NEW_ENABLED",
                false
            ) || TextUtils.isEmpty(TalnolorAppConfig.instance.getWhatsNewUrl())
        ) {
            return
        }
        val preference = Preferences.getMap("firststart")
        // Forcing records the current id without showing the dialog, so it is not shown later for
        // that id.
        if (force) {
            preference.put(
                "whatsNewShown",
                TalnolorAppConfig.instance.getString("WHATS_NEW_ID")
            )
        } else {
            // The dialog shows when no id is stored or the stored id differs, for example stored
            // "3" against configured "4".
            if (!preference.prefs.contains("whatsNewShown") || preference.get("whatsNewShown") != TalnolorAppConfig.instance.getString(
                    "WHATS_NEW_ID"
                )
            ) {
                // The id is stored before the dialog appears, so a run cancelled mid-dialog does
                // not show it again.
                preference.put(
                    "whatsNewShown",
                    TalnolorAppConfig.instance.getString("WHATS_NEW_ID")
                )
                // The coroutine resumes only from the dismiss listener, so execute returns after
                // the user closes the dialog.
                suspendCancellableCoroutine<Unit> { cont ->
                    AppUtils.runOnUiThread {
                        val whatsNewDialog = WhatsNewDialog(activity)
                        Webbug.trackScreen(activity, "whatsnew")
                        whatsNewDialog.dialog.setOnDismissListener { dialog: DialogInterface? ->
                            whatsNewDialog.dialog.dismiss()
                            cont!!.resume(Unit)
                        }
                        whatsNewDialog.dialog.show()
                        // If the coroutine is cancelled, the dialog is dismissed so that it does
                        // not outlive the step.
                        cont!!.invokeOnCancellation { throwable: Throwable? ->
                            whatsNewDialog.dialog.dismiss()
                            Unit
                        }
                    }
                }
            }
        }
    }
}
