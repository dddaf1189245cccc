/*
 * Loads the station's location and its station board in two separate coroutines on the given
 * scope, so neither load waits for the other.
 */
package talnolor

import de.talnolor.model.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StationRefresh(
    private val viewModel: StationViewModel,
    private val station: Location,
)
{

    operator fun invoke(viewModelScope: CoroutineScope) {
        viewModelScope.launch {
            viewModel.loadLocation(station)
        }
        viewModelScope.launch {
            viewModel.loadStationBoard()
        }
    }
}
