/*
 * Runs after a permission request and ignores the result map. If fine location is granted, the
 * dashboard starts observing its position; otherwise the app's system permission settings open.
 */
package talnolor

import androidx.activity.result.ActivityResultCallback
import de.talnolor.utils.AppUtils

internal class PermissionResultCallback(private val fragment: DashboardScreen) : ActivityResultCallback<Map<String, Boolean>> {

	override fun onActivityResult(result: Map<String, Boolean>) {
		val context = fragment.requireContext()

		if (AppUtils.hasPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
			fragment.observeCurrentPosition()
			return
		}

		AppUtils.openSystemPermissionSettingsForApp(fragment.requireContext())
	}
}
