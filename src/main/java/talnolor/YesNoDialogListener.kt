/*
 * Maps dialog outcomes onto a boolean listener: the positive button reports true and any other
 * button false.
 */
package talnolor

import android.content.DialogInterface

internal class YesNoDialogListener(
    private val listener: BooleanListener,
    private val owner: YesNoDialog,
) : DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        if (listener is CancelableBooleanListener) {
            (listener as CancelableBooleanListener).onCancel()
        } else {
            // A listener without cancel support treats cancelling as the neutral button, which
            // reports false.
            onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
        }
    }

    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        listener.onChanged(which == DialogInterface.BUTTON_POSITIVE)
    }
}
