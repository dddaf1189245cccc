/*
 * Reports whether the fine and coarse location permissions are held: checkManagedPermissions asks
 * AppUtils.hasPermission about each name from getManagedPermissions, and the properties read their
 * answer from that map.
 */
package de.talnolor.app.permission

import android.Manifest
import android.content.Context
import de.talnolor.utils.AppUtils
import talnolor.PermissionChecker
import talnolor.PermissionCheckResultMap

class LocationPermissionChecker(val context: Context) : PermissionChecker {

    /**
     * Reads only the fine-location result; the coarse result is never consulted.
     */
    fun areAllPermissionsGranted() = isFineLocationGranted

    override fun checkManagedPermissions(): PermissionCheckResultMap {
        // Sized to the two managed names; getManagedPermissions builds a new array on each call.
        val map = PermissionCheckResultMap(getManagedPermissions().size)
        for (permission in getManagedPermissions()) {
            val granted = AppUtils.hasPermission(context, permission)
            map.put(permission, granted)
        }
        return map
    }

    override fun getManagedPermissions(): Array<String> {
        return arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * Rebuilds the whole map on every read, so each access checks both permissions again.
     */
    val isCoarseLocationGranted
        get() = checkManagedPermissions().isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    val isFineLocationGranted
        get() = checkManagedPermissions().isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
}
