/*
 * Maps the captured nearby-departures state with NearbyStateMapper(0); the coroutine scope
 * argument is not used.
 */
package talnolor

import de.talnolor.model.NearbyDepartures
import de.talnolor.utils.ServiceState
import de.talnolor.utils.map

internal class StateMapCoroutine(private val state: ServiceState<NearbyDepartures>) :
    suspend (CoroutineScope2) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope2): Any? {
        return state.map(NearbyStateMapper(0))
    }
}
