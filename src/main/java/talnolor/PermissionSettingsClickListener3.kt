/*
 * On any click, opens the system permission settings for this app with the clicked view's context.
 */
package talnolor

import android.view.View
import de.talnolor.utils.AppUtils

class PermissionSettingsClickListener3() : View.OnClickListener {

    override fun onClick(v: View) {

        val context = v.context
        AppUtils.openSystemPermissionSettingsForApp(context)
    }
}
