/*
 * Maps a flow of strings to cart payment states: each upstream string is parsed into a cart
 * context and refreshed through the storage, and the result is emitted downstream.
 */
package talnolor

class CartContextFlowMapper(@JvmField val upstream: DataFlow<String>, @JvmField val mapper: CartContextStorage) : DataFlow<CartPaymentState> {
    override suspend fun collect(collector: DataFlowCollector<CartPaymentState>) {
        upstream.collect(CartContextCollector(collector, mapper))
    }

    /**
     * One instance is created per collect call.
     */
    class CartContextCollector(@JvmField val collector: DataFlowCollector<CartPaymentState>, @JvmField val mapper: CartContextStorage) : DataFlowCollector<String> {
        override suspend fun emit(value: String) {
            val cartContext = CartContextStorage.parseCartContext(value)
            val newCartContext = mapper.refreshCartContext(cartContext)
            collector.emit(newCartContext)
        }
    }
}
