package talnolor

import de.talnolor.maps.view.MapHintContainerView
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes a value on to the downstream [FlowCollector] only if the hint set of the
 * [de.talnolor.maps.view.MapHintContainerView] does not contain it.
 *
 * @property downstream The downstream flow collector.
 */
class FilteredFlowCollector<T>(
    private val downstream: FlowCollector<T>,
    private val container: MapHintContainerView,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every value must be a CharSequence, or the cast throws; values already in the hint set
        // are dropped.
        if (!container.hintSet.contains(value as CharSequence)) {
            downstream.emit(value)
        }
    }
}
