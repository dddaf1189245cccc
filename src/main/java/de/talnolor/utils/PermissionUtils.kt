package de.talnolor.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo

object PermissionUtils {
    /**
     * Whether the platform asks the user to grant the permission at run time, which holds for
     * dangerous permissions. An unknown permission needs no grant.
     */
    @JvmStatic
    fun requiresPermission(context: Context, permission: String): Boolean {
        return try {
            val info = context.packageManager.getPermissionInfo(permission, 0)
            info.protection == PermissionInfo.PROTECTION_DANGEROUS
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}

/** Whether a permission request's answer grants posting notifications. */
fun Map<String, Boolean>.hasNotificationPermission(): Boolean =
    this[android.Manifest.permission.POST_NOTIFICATIONS] == true
