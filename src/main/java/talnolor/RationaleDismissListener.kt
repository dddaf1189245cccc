package talnolor

import android.content.DialogInterface

/**
 * Completes the pending answer of a permission rationale when its dialog is dismissed.
 */
class RationaleDismissListener(private val holder: IodHolder) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        holder.source.complete(true)
    }
}
