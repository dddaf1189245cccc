package talnolor

import de.talnolor.utils.AppUtils

internal class PermissionResultCallback(private val fragment: DashboardScreen) : ResultCallback<Map<String, Boolean>> {

	override fun onPermissionResult(result: Map<String, Boolean>) {
		val context = fragment.requireContext()

		// Only fine location counts; if it was not granted, the user is sent to the app's system
		// settings instead.
		if (AppUtils.hasPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
			fragment.observeCurrentPosition()
			return
		}

		AppUtils.openSystemPermissionSettingsForApp(fragment.requireContext())
	}
}
