/*
 * Applies a connection modification to a trip search result on the given coroutine context and
 * wraps the modified result in a ViewState2.
 */
package talnolor

import de.talnolor.model.TripSearchResult
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class RawConnectionModificationJob(
    private val dispatcher: CoroutineContext,
    private val modification: ConnectionModification,
    private val model: TripSearchResult
) {
    suspend fun run(): Any? {
        return withContext(dispatcher) {
            ViewState2(data = modification.invoke(model))
        }
    }
}
