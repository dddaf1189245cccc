/*
 * Decides whether to wait on a permission rationale.
 */
package talnolor

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.callbackFlow

object SuspendCheckUtils {
	@JvmStatic
	suspend fun checkAndAwait(dispatcher: PermissionRationaleHandler, results: PermissionCheckResultMap): Boolean {
		// Returns false when all permissions are granted, true when the handler declines the
		// results, and otherwise the first Boolean the continuation emits.
		if (results.allGranted()) return false
		return if (!dispatcher.accepts(results)) true
		else callbackFlow<Boolean> { ShouldAskPermissionContinuation(dispatcher, results).invoke(this) }.first()
	}
}
