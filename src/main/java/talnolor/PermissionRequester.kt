package talnolor

import androidx.activity.result.ActivityResultLauncher

/**
 * Helper class to make a request for some permissions and get some callbacks, like: A list of permission statues for all permissions managed by
 * this class.
 *
 * When the callback returns it should be that all permissions are granted.
 */
internal class PermissionRequester(
    private val activityResultLauncher: ActivityResultLauncher<Array<String>>,
    private val permissionChecker: PermissionChecker,
    private val asyncPermissionCheck: PermissionRationaleHandler?,
    private val resultCallback: PermissionResultConsumer?
) {
    /**
     * Reports every managed permission as granted without checking any of them.
     */
    fun publishPermissionStates() {
        val permissionMaps = PermissionCheckResultMap(permissionChecker.managedPermissions.associateWith { true })
        resultCallback?.accept(permissionMaps)
    }

    /**
     * Returns false only when the async check rejects. Otherwise it returns true, even when a
     * request was launched and its result arrives later through the launcher.
     */
    suspend fun checkAndRequestPermissions(): Boolean {
        var permissionStates = permissionChecker.checkManagedPermissions()
        if(asyncPermissionCheck != null) {
            if (!SuspendCheckUtils.checkAndAwait(asyncPermissionCheck, permissionStates))
                return false
        }
        // States are read again after the async step, so the request asks only for permissions
        // still missing afterwards.
        permissionStates = permissionChecker.checkManagedPermissions()
        val permissionsToGrant = permissionChecker.managedPermissions.filter { permissionStates.isGranted(it).not() }

        // With nothing missing, no system dialog opens and the callback fires at once.
        if(permissionsToGrant.isNotEmpty()) {
            activityResultLauncher.launch(permissionsToGrant.toTypedArray())
        } else {
            publishPermissionStates()
        }
        return true
    }
}
