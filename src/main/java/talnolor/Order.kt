package talnolor

data class Order(val orderResponseDto: OrderResponseDto) {
    /**
     * Only the first item is read. The result is null when there are no items or that item has no
     * payment.
     */
    fun getPaymentCode(): String? = orderResponseDto.items.firstOrNull()?.payment?.code
}
