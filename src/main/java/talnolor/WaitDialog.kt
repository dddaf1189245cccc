package talnolor

import android.content.Context
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import de.talnolor.common.R

/**
 * A dialog with a spinner shown while the current position is being found; cancelling it (by its
 * button or by back) runs onCancel.
 */
class WaitDialog(context: Context, onCancel: Runnable) {
    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(R.string.haf_current_position)
        .setView(ProgressBar(context))
        .setNegativeButton(R.string.haf_cancel) { _, _ -> onCancel.run() }
        .setOnCancelListener { onCancel.run() }
        .create()

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
