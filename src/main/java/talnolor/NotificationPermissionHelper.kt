/*
 * Reports whether the app may post notifications. The managed list holds only that permission, and
 * the check maps it to AppUtils.hasPermission's answer.
 */
package talnolor

import kotlin.Unit

import android.Manifest
import android.content.Context
import de.talnolor.utils.AppUtils

/**
 * Checks only the permission to post notifications.
 */
class NotificationPermissionHelper(private val context: Context) : PermissionChecker {

    override fun checkManagedPermissions(): PermissionCheckResultMap {
        // A capacity of one matches the single permission that getManagedPermissions names.
        val map = PermissionCheckResultMap(1)
        map[Manifest.permission.POST_NOTIFICATIONS] =
            AppUtils.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)
        return map
    }

    override fun getManagedPermissions(): Array<String> = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
}
