/*
 * Passes each filter and its options map, as one pair, to the view model's filterOptionEvents
 * through setEvent.
 */
package talnolor

import de.talnolor.model.Filter
import de.talnolor.utils.livedata.setEvent

internal class FilterEventHandler(private val viewModel: FilterViewModel) :
    (Filter, Map<*, Any?>) -> Unit {
    override fun invoke(filter: Filter, options: Map<*, Any?>) {
        setEvent(viewModel.filterOptionEvents, Pair(filter, options))
    }
}
