/*
 * Turns a runtime permission result into "granted", "denied" or "blocked" and resolves a React
 * Native promise with it.
 */
package talnolor

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.modules.core.PermissionAwareActivity

class PermissionResultCallback2(
    val promise: Promise,
    val permission: String
) : Callback {

    override fun invoke(vararg args: Any?) {
        // An empty grant array never counts as granted, so it falls through to denied or blocked.
        val grantResults = args[0] as IntArray
        val permissionAwareActivity = args[1] as PermissionAwareActivity
        // 0 is PackageManager.PERMISSION_GRANTED
        val status = if (grantResults.firstOrNull() == 0) {
            "granted"
        } else if (permissionAwareActivity.shouldShowRequestPermissionRationale(permission)) {
            "denied"
        } else {
            "blocked"
        }
        // The promise is resolved in every case and never rejected.
        promise.resolve(status)
    }
}
