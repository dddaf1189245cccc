package de.talnolor.booking.service

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A mobility booking as the booking screens run it, through the app's [BookingService] against the booking
 * server's stand-in (stubs/server/BookingServer.java, compiled and started in this process on 127.0.0.1:8083):
 * the offer for a vehicle, the order made from it, the vehicle flashed, its usage ended, and the invoice of
 * what was used.
 */
@RunWith(RobolectricTestRunner::class)
class BookingJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startStandIn() = de.talnolor.main.startStandIn("BookingServer", "stubs/server/data")
    }

    private val service = BookingService("http://127.0.0.1:8083", { "customer-1" })

    private fun <T> ServiceResult<T>.value(): T = (this as ServiceResult.Success<T>).value

    @Test
    fun aVehicleBookedFromAnOfferIsFlashedAndItsEndedUsageIsInvoiced() = runBlocking {
        val offer = service.getOffer(OfferRequestDto("tier", "TIER-4711")).value()
        val serviceOffer = offer.offers!!.first().serviceOffers!!.first()
        assertEquals(100L, serviceOffer.price)

        // The order as the booking view model places it: one position carrying the offer's signed context.
        val order = service.placeOrder(OrderRequest(null, listOf(OrderItemRequestDto(serviceOffer.context)), 1)).value()
        val booking = order.orderNumber
        assertEquals("ORDER_COMPLETED", service.getOrderStatus(booking).value().status)
        assertEquals("IN_USE", service.getUsage(booking).value().status)

        assertTrue(service.flashVehicle("tier", "TIER-4711") is ServiceResult.Success)
        assertEquals(listOf("PAUSE_USAGE", "END_USAGE"), service.getOperations(booking).value().operations.map { it.operation })

        service.executeOperation(booking, GenericOperationDto("END_USAGE", null)).value()
        val usage = service.getUsage(booking).value()
        assertEquals("USAGE_ENDED_AND_PRICE_AVAILABLE", usage.status)
        // Unlock price 100 plus 25 for the one minute begun.
        assertEquals(125L, usage.descriptor!!.price)

        val invoice = service.getPaymentList(0, 20).value().items.single()
        assertEquals(booking, invoice.bookingId)
        assertEquals(125L, invoice.amount)
        assertEquals("UNPAID", invoice.paymentStatus)
        assertTrue(service.getInvoice(invoice.invoiceId!!, "tier").value().invoiceDownloadUrl!!.startsWith("http://127.0.0.1:8083/"))
    }

    @Test
    fun flashingAVehicleOfAnotherProviderFailsWithTheServersErrorCode() = runBlocking {
        val result = service.flashVehicle("nextbike", "TIER-4711")
        val exception = (result as ServiceResult.Error).throwable as BookingService.BookingException
        assertEquals("BOOKEE_NOT_AVAILABLE", exception.errorCode)
    }
}
