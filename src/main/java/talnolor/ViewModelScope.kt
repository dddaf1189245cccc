/*
 * A coroutine scope over a given context; closing it cancels that context.
 */
package talnolor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ViewModelScope(override val coroutineContext: CoroutineContext) : CoroutineScope,
  AutoCloseable {
  override fun close() =
    coroutineContext.cancel()
}
