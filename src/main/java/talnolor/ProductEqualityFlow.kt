/*
 * Maps each product mask from a StateFlow to whether it equals the view model's combined
 * productMask, emitting one Boolean per mask received.
 */
package talnolor

import de.talnolor.model.BitFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ProductEqualityFlow(
    private val productMaskState: StateFlow<BitFlags>,
    private val viewModel: StationTableFilterViewModel
) : Flow<Boolean> {
    private class ProductEqualityCollector(
        private val collector: FlowCollector<Boolean>,
        private val viewModel: StationTableFilterViewModel
    ) : FlowCollector<BitFlags> {
        override suspend fun emit(value: BitFlags) {
            // The view model's value is read at emission time, and equality holds only for an
            // exact match with every option's combined code.
            val equal = value == viewModel.productMask
            collector.emit(equal)
        }
    }

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        productMaskState.collect(ProductEqualityCollector(collector, viewModel))
}

fun StateFlow<BitFlags>.equalityFlow(viewModel: StationTableFilterViewModel) =
    ProductEqualityFlow(this, viewModel)
