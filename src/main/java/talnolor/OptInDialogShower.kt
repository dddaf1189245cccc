/*
 * Shows a non-cancelable opt-in dialog when run and resumes the suspended caller once the user
 * confirms. Confirming first records the configured opt-in dialog id as the last confirmed one and
 * then resumes. If the waiting coroutine is cancelled first, the dialog is dismissed instead.
 */
package talnolor

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import de.talnolor.android.R

import kotlin.Unit
import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class OptInDialogShower(
    private val activity: ComposeBaseActivity,
    private val continuation: CancellableContinuation<Unit>,
    private val optInHandler: OptInDialogChecker,
) : Runnable {
    override fun run() {
        val dialog = AlertDialog.Builder(activity).apply {
            // With no cancel path, the positive button is the only way the continuation gets
            // resumed.
            setCancelable(false)
            setTitle(R.string.haf_optin_title)
            setPositiveButton(R.string.haf_optin_button_confirm) { dialogInterface, _ ->
                // Store the id of the confirmed opt-in dialog
                Preferences.getMap("DIALOG_ID_STORAGE")
                    .put("LAST_CONFIRMED_ID", "" + TalnolorAppConfig.instance.getInt("SIMPLE_OPT_IN_DIALOG_ID", 0))
                dialogInterface.dismiss()
                continuation.resume(Unit)
            }
        }.create()

        LayoutInflater.from(activity).inflate(R.layout.haf_dialog_optin, null).apply {
            // Lets links in the message text react to taps.
            findViewById<TextView>(R.id.dlg_message).movementMethod = LinkMovementMethod.getInstance()
            dialog.setView(this)
        }

        dialog.show()
        continuation.invokeOnCancellation { dialog.dismiss() }
    }
}
