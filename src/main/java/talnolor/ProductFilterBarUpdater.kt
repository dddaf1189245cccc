package talnolor

import de.talnolor.location.stationtable.view.ProductFilterBar
import de.talnolor.model.BitFlags
import de.talnolor.model.ProductFilter

/**
 * Shows the products of a mask and the server's product filters in a product filter bar. Without
 * a filter list nothing changes; a missing mask falls back to the holder's default mask.
 */
class ProductFilterBarUpdater(
    private val filterBar: ProductFilterBar,
    private val holder: MaskLiveDataHolder,
) : UnaryFunction<Pair<BitFlags?, List<ProductFilter>?>, kotlin.Unit> {
    override fun invoke(state: Pair<BitFlags?, List<ProductFilter>?>) {
        val filters = state.second ?: return
        filterBar.setAvailableProducts(state.first ?: holder.defaultMask, holder.useCase, filters)
    }
}
