package talnolor

import android.content.DialogInterface
import de.rendavia.mticket.BaseTickeosFragment

/**
 * The "cancel" button of the dialog that asks for the contacts permission: the dialog closes and
 * the contact that waited for the permission is dropped.
 */
class ContactsPermissionDismissListener(private val fragment: BaseTickeosFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.pendingIntent = null
        dialog.dismiss()
    }
}
