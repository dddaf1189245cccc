/*
 * Forwards each product-mask change from the take-me-there view into the view model's productMask
 * holder, replacing its value.
 */
package talnolor

import de.talnolor.model.BitFlags
import de.talnolor.ui.takemethere.view.TakeMeThereView

internal class ProductMaskListener(
    private val  viewModel: ProductMaskModel
) : TakeMeThereView.TakeMeThereListener, ProductMaskCallback {
    override fun onProductMaskChanged(productMask: BitFlags) {
        viewModel.productMask.value = productMask
    }
}
