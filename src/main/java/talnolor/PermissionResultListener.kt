/*
 * Passes a map of permission results to the host's position resolver; nothing happens if the
 * controller or the resolver is null.
 */
package talnolor

class PermissionResultListener(@JvmField val host: FavoriteLocationDialogFragment) : ActivityResultListener {
    override fun onActivityResult(permissionResults: Any?) {
        val results = permissionResults as Map<String?, Boolean?>
        host.controller?.positionResolver?.onPermissionStateChange(results)
    }
}
