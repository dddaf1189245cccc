/*
 * Reports whether the POST_NOTIFICATIONS permission is granted for the context, comparing the
 * self-permission check with PERMISSION_GRANTED.
 */
package talnolor

import android.content.Context
import android.content.pm.PackageManager

class NotificationPermissionChecker(val context: Context) : PermissionChecker {
    override fun isGranted(): Boolean {
        return ReceiverRegistry.checkSelfPermission(context, getPermission()) == PackageManager.PERMISSION_GRANTED
    }

    override fun getPermission(): String {
        return "android.permission.POST_NOTIFICATIONS"
    }
}
