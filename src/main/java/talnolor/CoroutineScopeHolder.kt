/*
 * Builds one coroutine scope per holder from an exception handler, ProductDetailDefaults,
 * MainDispatchers and a new SupervisorJob.
 */
package talnolor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class CoroutineScopeHolder(val source: ScopeSource) {

    companion object {
        // Ignores uncaught exceptions of coroutines started in the scope
        val errorHandler: CoroutineExceptionHandler = object : AbstractContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            // Empty body: uncaught exceptions are dropped without logging or rethrowing, and the
            // SupervisorJob keeps a failing child from cancelling its siblings.
            override fun handleException(context: CoroutineContext, exception: Throwable) {}
        }
    }

    val scope = CoroutineScope(CoroutineScopeHolder.errorHandler + ProductDetailDefaults + MainDispatchers + SupervisorJob())
}
