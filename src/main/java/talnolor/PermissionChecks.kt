/*
 * Reports which permissions are missing. Location is always checked; notification is checked only
 * on Android 13 (TIRAMISU) and newer. observeStatus wraps a PermissionStatusPoller built from this
 * instance.
 */
package talnolor

import android.os.Build

class PermissionChecks(
    locationPermissionChecker: PermissionChecker,
    notificationPermissionChecker: PermissionChecker,
) : PermissionStatusChecker {
    /**
     * Kept even on older SDKs, where it is not added to checkers.
     */
    val notificationChecker: PermissionChecker = notificationPermissionChecker
    val checkers: ArrayList<PermissionChecker>

    init {
        checkers = arrayListOf(locationPermissionChecker)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkers.add(notificationPermissionChecker)
        }
    }

    override fun observeStatus(): ProducerBuilder<*> {
        return ProducerBuilder(PermissionStatusPoller(this, null))
    }

    override fun getMissingPermissions(): List<Permission> {
        return checkers.filter { !it.isGranted() }.map { it.permission() }
    }
}
