package talnolor

import android.content.DialogInterface
import kotlin.Unit

/**
 * Runs [onDismissed] when the review dialog is closed, however it was closed.
 */
class SmartReviewDismissListener(private val onDismissed: () -> Unit) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        onDismissed()
    }
}
