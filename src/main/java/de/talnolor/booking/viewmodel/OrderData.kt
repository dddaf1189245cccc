package de.talnolor.booking.viewmodel

import de.talnolor.booking.service.OrderResponseDto

/** A loaded order; its number is the id its usage and operations go by. */
data class OrderData(val order: OrderResponseDto) {
    val orderId: String?
        get() = order.orderNumber ?: order.id
}
