package talnolor

import kotlinx.coroutines.CompletableDeferred

/**
 * The pending answer of a permission rationale that an [PermissionRationaleHandler] shows: [source] is
 * completed with true once the user has seen it (the dialog is dismissed or there is nothing to
 * show), and the permission request then goes on.
 */
class IodHolder {
    @JvmField
    val source = CompletableDeferred<Boolean>()
}
