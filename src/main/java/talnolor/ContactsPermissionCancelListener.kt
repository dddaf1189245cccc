package talnolor

import android.content.DialogInterface
import de.rendavia.mticket.BaseTickeosFragment

/**
 * The dialog that asks for the contacts permission was cancelled (back, outside): the contact that
 * waited for the permission is dropped.
 */
class ContactsPermissionCancelListener(private val fragment: BaseTickeosFragment) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        fragment.pendingIntent = null
    }
}
