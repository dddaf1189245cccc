/*
 * Suspends while requesting a permission and calls onPermissionDenied only when the request
 * returns false.
 */
package talnolor

class RequestPermissionLambda(private val permissionRequest: PermissionRequest) {
    suspend operator fun invoke() {
        if (!permissionRequest.requestPermission()) {
            permissionRequest.onPermissionDenied()
        }
    }
}
