/*
 * Builds a NotificationPermissionChecker around the Context taken from the given scope; the
 * parameters are not read.
 */
package talnolor

import android.content.Context

class ContextFactory : (Scope, ParametersHolder) -> NotificationPermissionChecker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationPermissionChecker {
        return NotificationPermissionChecker(scope.get(Context::class, null))
    }
}
