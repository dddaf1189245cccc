package haf

/**
 * A flyout content that takes the answer to a permission request its map screen made for it
 * (see [MapFragment.onPermissionsResult]).
 */
interface PermissionResultReceiver {

    /** The answer, permission by permission. */
    fun onPermissionResult(result: Map<String, Boolean>)
}
