package talnolor

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.room.Room
import de.talnolor.booking.service.BookingService
import de.talnolor.booking.service.OfferRequestDto
import de.talnolor.booking.service.OrderItemRequestDto
import de.talnolor.booking.service.OrderRequest
import de.talnolor.booking.service.ServiceResult
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementsDatabase
import de.talnolor.main.TalnolorApp
import de.talnolor.ticketing.web.NativeTicketFetcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** The booking server's stand-in (started by `BookingJobTest.startStandIn`) as customer-1, who is signed in. */
fun signedInBookingService(): BookingService {
    BookingSignIn.token = "customer-1"
    return BookingService("http://127.0.0.1:8083", { "customer-1" })
}

fun <T> ServiceResult<T>.value(): T = (this as ServiceResult.Success<T>).value

/** The number of the order made from an offer for [vehicle] of [provider]: the ride's ticket (entitlement) id. */
fun bookRide(service: BookingService, provider: String, vehicle: String): String = runBlocking {
    val offer = service.getOffer(OfferRequestDto(provider, vehicle)).value().offers!!.first().serviceOffers!!.first()
    service.placeOrder(OrderRequest(null, listOf(OrderItemRequestDto(offer.context)), 1)).value().orderNumber!!
}

/**
 * Opens the ride's ticket `msp://open?entitlement=<booking>&provider=<provider>` as a tap on it in the
 * tickets tab does (`BookingTicketTest` taps it): the ticket fetcher shows the provider's screen.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Fragment> openRideTicket(activity: TalnolorApp, provider: String, booking: String): T {
    shadowOf(Looper.getMainLooper()).idle()
    NativeTicketFetcher().showTicket(activity, Entitlement(EntitlementMeta(booking, loadURL = "msp://open?entitlement=$booking&provider=$provider")))
    shadowOf(Looper.getMainLooper()).idle()
    return activity.navigation.currentScreen as T
}

/**
 * The app's ticket store. Robolectric has no AndroidKeyStore, so the store's create callback (it
 * imports tickets kept in encrypted preferences) fails there: the database file is made beforehand,
 * as a device that opened it before holds it (the same Room database, without that callback).
 */
fun ticketStore(app: Application): EntitlementRepository {
    // The store is one per process; an earlier test's store points at that test's files.
    EntitlementsDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    Room.databaseBuilder(app, EntitlementsDatabase::class.java, "haf-entitlement-database").build().apply {
        runBlocking { getEntitlementDao().entitlementsFlow.first() }
        close()
    }
    return EntitlementsDatabase.getInstance(app).getEntitlementDao()
}
