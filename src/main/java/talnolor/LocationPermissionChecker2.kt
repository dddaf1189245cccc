/*
 * Fine location access counts as granted only when ReceiverRegistry.checkPermission returns
 * PackageManager.PERMISSION_GRANTED. Any other result counts as not granted.
 */
package talnolor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

internal class LocationPermissionChecker2(private val context: Context) : PermissionChecker {
    override fun isGranted(): Boolean {
        return ReceiverRegistry.checkPermission(
            context,
            permissionName()
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun permissionName(): String {
        return Manifest.permission.ACCESS_FINE_LOCATION
    }
}
