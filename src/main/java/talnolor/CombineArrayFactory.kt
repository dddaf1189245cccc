/*
 * Creates a null-filled array with one slot per flow, to hold each flow's latest trip search
 * result.
 */
package talnolor

import de.talnolor.model.TripSearchResult
import kotlinx.coroutines.flow.Flow

class CombineArrayFactory(
    private val flows: Array<Flow<RequestResult<TripSearchResult>>>
) : Function0<Array<RequestResult<TripSearchResult>?>> {
    override fun invoke(): Array<RequestResult<TripSearchResult>?> = arrayOfNulls(flows.size)
}
