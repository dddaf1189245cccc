/*
 * Passes a permission check outcome on to a pending geolocation request, allowing its origin only
 * if every checked permission was granted.
 */
package talnolor

import android.webkit.GeolocationPermissions

public class GeolocationCheckCallback(
    val permissionRequest: GeolocationPermissionRequest
) : PermissionResultConsumer {
    override fun accept(checkResult: PermissionCheckResultMap) {
        val granted = checkResult.allGranted()
        // A null callback skips the call entirely.
        permissionRequest.callback?.invoke(
            permissionRequest.origin,
            granted,
            false
        )
    }
}
