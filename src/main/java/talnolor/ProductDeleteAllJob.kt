/*
 * Deletes every ticket through the wrapped repository, cast to TicketRepository2.
 */
package talnolor

class ProductDeleteAllJob(
    private val repository: ProductRepositoryWrapper,
) {
    suspend fun run() {
        val productRepository = repository.getProductRepository()
        (productRepository as TicketRepository2).deleteAllTickets()
    }
}
