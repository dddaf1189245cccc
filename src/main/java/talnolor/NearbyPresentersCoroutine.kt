/*
 * Maps nearby-departure service state on the default dispatcher through a StateMapCoroutine; the
 * position argument is not used.
 */
package talnolor

import de.talnolor.model.NearbyDepartures
import de.talnolor.utils.ServiceState

internal class NearbyPresentersCoroutine :
    suspend (ServiceState<NearbyDepartures>, Int) -> Any? {
    override suspend operator fun invoke(state: ServiceState<NearbyDepartures>, position: Int): Any? {
        return withContext(CoroutineDispatchers.defaultDispatcher, StateMapCoroutine(state))
    }
}
