package talnolor

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import de.rendavia.mticket.BaseTickeosFragment

/**
 * The "settings" button of the dialog that asks for the contacts permission: opens the app's
 * system settings, where the permission can be granted; the screen reads the picked contact when
 * it comes back (BaseTickeosFragment.REQUEST_CONTACTDETAILS).
 */
class ContactsPermissionSettingsListener(private val fragment: BaseTickeosFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val context = fragment.requireContext()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        fragment.startActivityForResult(intent, BaseTickeosFragment.REQUEST_CONTACTDETAILS)
    }
}
