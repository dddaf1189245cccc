package talnolor

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R

/**
 * Asks the user to confirm the action that [message] describes. The listener learns the answer:
 * true for yes, false for no or when the dialog is cancelled.
 */
class ConfirmationDialog(@StringRes private val message: Int, private val context: Context) {
    fun show(listener: BooleanListener) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.haf_yes) { _, _ -> listener.onChanged(true) }
            .setNegativeButton(R.string.haf_no) { _, _ -> listener.onChanged(false) }
            .setOnCancelListener { listener.onChanged(false) }
            .show()
    }
}
