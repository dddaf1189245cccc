package talnolor

import android.widget.Toast
import de.talnolor.utils.AppUtils

/**
 * What a long press on the main activity's toolbar does: it shows the app's version (with its
 * version code) in a toast, replacing the activity's previous toast.
 */
class ToolbarTapAction(private val activity: MainActivityBase) : Runnable {
    override fun run() {
        val version = AppUtils.getAppVersionName(true) ?: return
        activity.toast?.cancel()
        activity.toast = Toast.makeText(activity, version, Toast.LENGTH_LONG).also { it.show() }
    }
}
