/*
 * On a click, opens the system permission settings for this app, using the dialog fragment's
 * context.
 */
package talnolor

import android.view.View
import de.talnolor.utils.AppUtils

class PermissionSettingsClickListener2(
    private val fragment: ContactPermissionInfoDialog2,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppUtils.openSystemPermissionSettingsForApp(fragment.requireContext())
    }
}
