/*
 * Fills its two injected fields through the service locator on construction, then writes log
 * messages to the repository off the caller's thread.
 */
package talnolor

import android.content.Context
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LogMessageRepositoryWrapper(context: Context) {

    @Inject
    lateinit var logMessageRepository: LogMessageRepository

    @Inject
    lateinit var coDispatchers: CoDispatchers

    init {
        ServiceLocator.getService(context).inject(this)
    }

    fun insertLogMessage(logMessage: LogMessage) {
        // A new scope is made per call and not kept, so this returns before the insert runs and
        // the caller sees no result.
        CoroutineScope(coDispatchers.io).launch {
            logMessageRepository.insert(logMessage)
        }
    }
}
