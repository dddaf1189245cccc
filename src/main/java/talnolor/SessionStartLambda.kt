/*
 * Starts the session in the given scope when it should start and returns true at once, without
 * waiting for start to finish. Otherwise it returns false.
 */
package talnolor

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SessionStartLambda(val session: Session, val scope: CoroutineScope) : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        if (session.shouldStart()) {
            scope.launch {
                session.start()
            }
            return true
        }
        return false
    }
}
