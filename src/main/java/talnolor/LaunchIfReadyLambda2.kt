package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts a coroutine for [connection] if it is ready and returns whether one was started.
 */
class LaunchIfReadyLambda2(private val connection: Connection, private val scope: CoroutineScope) : () -> Boolean {
  override fun invoke(): Boolean {
    // Returns false without launching anything when the connection is not ready.
    return if (connection.isReady()) {
      scope.launch {
        connection.connect()
      }
      true
    } else {
      false
    }
  }
}
