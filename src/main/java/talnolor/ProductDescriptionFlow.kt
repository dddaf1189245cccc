/*
 * Turns each product mask held in a StateFlow into resource-backed text describing which of the
 * view model's options it selects. Collecting ProductDescriptionFlow subscribes to the state flow
 * through a private collector. For every mask, that collector filters the options, picks a wording
 * and forwards it downstream, reading the options from the view model at each emission.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.model.BitFlags
import de.talnolor.model.ProductOption
import de.talnolor.model.getProductCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ProductDescriptionFlow(
    private val productMaskState: StateFlow<BitFlags>,
    private val viewModel: StationTableFilterViewModel
) : Flow<ResolvableText.FromResourceId> {
    private class ProductDescriptionCollector(
        private val collector: FlowCollector<ResolvableText.FromResourceId>,
        private val viewModel: StationTableFilterViewModel
    ) : FlowCollector<BitFlags> {
        override suspend fun emit(value: BitFlags) {
            // An option counts as selected only when it has a product code contained in the mask;
            // a null code yields false.
            val filteredProducts = viewModel.options.filter {
                it.getProductCode()?.let { mask -> value.contains(mask) } == true
            }

            // Cases are checked in order, so an empty options list matches the first branch (0
            // equals options.size) and reads as all.
            val description = when (filteredProducts.size) {
                viewModel.options.size -> ResolvableText.FromResourceId(R.string.nxt_product_description_all)
                0 -> ResolvableText.FromResourceId(R.string.nxt_product_description_none)
                else -> {
                    val selectedProducts = filteredProducts
                    val deselectedProducts = viewModel.options - filteredProducts.toSet()

                    // Lists whichever group is shorter
                    if (selectedProducts.size <= deselectedProducts.size) {
                        // Ties land here: with four options and two selected, both groups hold two
                        // and the selected names are listed. With three selected, the one
                        // deselected option is listed instead, and options without product text
                        // are left out of either list.
                        ResolvableText.FromResourceId(
                            R.string.nxt_product_description_only,
                            selectedProducts.mapNotNull { it.product?.text }.joinToString(", ")
                        )
                    } else {
                        ResolvableText.FromResourceId(
                            R.string.nxt_product_description_all_except,
                            deselectedProducts.mapNotNull { it.product?.text }.joinToString(", ")
                        )
                    }
                }
            }

            collector.emit(description)
        }
    }

    override suspend fun collect(collector: FlowCollector<ResolvableText.FromResourceId>) =
        productMaskState.collect(ProductDescriptionCollector(collector, viewModel))
}

fun StateFlow<BitFlags>.descriptionFlow(viewModel: StationTableFilterViewModel) =
    ProductDescriptionFlow(this, viewModel)
