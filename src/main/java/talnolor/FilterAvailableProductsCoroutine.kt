/*
 * Keeps, in input order, the voucher products the repository resolves to a ticket product, then
 * offers them through ShowProductChoiceCoroutine on the main dispatcher; the lookups themselves
 * run in the caller's context.
 */
package talnolor

import kotlinx.coroutines.withContext

class FilterAvailableProductsCoroutine(private val products: List<VoucherProduct>,
                                       private val dependencies: ProductVoucherViewModel,
                                       private val voucherState: RouteOptions)
{
    suspend operator fun invoke()
    {
        val availableProducts = mutableListOf<VoucherProduct>()
        // Grows in step with availableProducts, so a name and its product share an index.
        val availableNames = mutableListOf<String>()

        products.forEach {
            val productId = it.productIdentifier

            val ticketProduct = dependencies.productRepository.findTicketProduct(productId)
            if (ticketProduct != null) {
                availableProducts.add(it)
                availableNames.add(ticketProduct.ticketName)
            }
        }

        withContext(dependencies.coDispatchers.main)
        {
            ShowProductChoiceCoroutine(voucherState,
                availableProducts,
                availableNames).invoke()
        }
    }
}
