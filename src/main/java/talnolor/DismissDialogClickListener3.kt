/*
 * Closes the dialog on any button press, whatever its which value.
 */
package talnolor

import android.content.DialogInterface

class DismissDialogClickListener3 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
