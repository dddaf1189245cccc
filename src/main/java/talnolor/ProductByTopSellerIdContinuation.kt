package talnolor

import de.rendavia.mticket.buyticket.product.ProductViewModel
import kotlin.coroutines.cancellation.CancellationException

/**
 * Versucht ein Produkt anhand einer TopSeller-ID zu finden und publiziert das Produkt aus dessen TicketPrototyp.
 *
 * Wenn kein TopSeller mit dieser ID gefunden wird, passiert hier nichts.
 *
 * Hat der TopSeller einen Produkt-Identifier, wird das Ziel-Produkt zuvor per [fetchProduct] geladen.
 *
 * Schlägt dabei etwas fehl, wird [ProductResult.ProductFailure] gesetzt.
 */
internal suspend fun ProductViewModel.productByTopSellerId(topSellerId: Int) {
    incrementLoading()
    try {
        // A missing top seller returns early, and the finally block still decrements the loading
        // counter.
        val topSeller = topSellerRepository.loadTopSeller(topSellerId) ?: return
        val productId = topSeller.productIdentifier
        if (productId != null) {
            fetchProduct(productId)
        }
        // The product is fetched first when an identifier exists, and a null conversion publishes
        // nothing.
        topSeller.ticketPrototype().toProduct()?.let { publishProduct(it.copy(source = productSource)) }
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (other: Throwable) {
        priceStateFlow.value = Event(ProductResult.ProductFailure(other))
    } finally {
        decrementLoading()
    }
}
