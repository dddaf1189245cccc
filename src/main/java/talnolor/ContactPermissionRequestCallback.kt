package talnolor

import androidx.activity.result.ActivityResultCallback

/**
 * Hands the outcome of the contact permission request to the info sheet: the system dialog's
 * answer arrives through the launcher, and [PermissionRequester] publishes the states itself when
 * nothing was left to ask for. The request counts as granted only when every permission in it is.
 */
class ContactPermissionRequestCallback(
    private val dialog: ContactPermissionInfoDialog
) : ActivityResultCallback<Map<String, Boolean>>, PermissionResultConsumer {

    override fun onActivityResult(result: Map<String, Boolean>) {
        dialog.onContactPermissionResult(result.isNotEmpty() && result.values.all { it })
    }

    override fun accept(permissionCheckResultMap: PermissionCheckResultMap) {
        onActivityResult(permissionCheckResultMap)
    }
}
