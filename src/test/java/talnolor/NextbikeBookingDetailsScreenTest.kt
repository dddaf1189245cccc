package talnolor

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import de.talnolor.android.R
import de.talnolor.booking.service.BookingService
import de.talnolor.booking.service.OfferRequestDto
import de.talnolor.booking.service.OrderItemRequestDto
import de.talnolor.booking.service.OrderRequest
import de.talnolor.booking.service.ServiceResult
import de.talnolor.main.idleUntil
import de.talnolor.main.startLauncher
import de.talnolor.utils.getCurrencyString
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URI
import java.net.URLClassLoader
import java.nio.file.Files
import javax.tools.ToolProvider

/**
 * The bike ride's screen, opened as NativeTicketFetcher opens a ride's ticket (the entitlement's id in the
 * activity's BookingNavigationViewModel, the screen pushed on the launcher's navigation), against the booking
 * server's stand-in (stubs/server/BookingServer.java, started in this process on 127.0.0.1:8083): it shows the
 * bike's number, its lock code and the ride's price; ending the ride takes its operations away.
 */
@RunWith(RobolectricTestRunner::class)
class NextbikeBookingDetailsScreenTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            val classes = Files.createTempDirectory("booking-standin").toFile()
            val gson = File(URI(Gson::class.java.getResource("Gson.class")!!.path.substringBefore("!")))
            val compiled = ToolProvider.getSystemJavaCompiler()
                .run(null, null, null, "-d", classes.path, "-cp", gson.path, "stubs/server/BookingServer.java")
            assertEquals(0, compiled)
            val loader = URLClassLoader(arrayOf(classes.toURI().toURL(), gson.toURI().toURL()), ClassLoader.getPlatformClassLoader())
            loader.loadClass("BookingServer").getMethod("main", Array<String>::class.java)
                .invoke(null, arrayOf("stubs/server/data"))
        }
    }

    private fun <T> ServiceResult<T>.value(): T = (this as ServiceResult.Success<T>).value

    @Test
    fun aBikeRideOpenedFromItsTicketShowsTheBikeItsLockCodeAndPriceAndEnds() {
        // The customer signed in has booked the bike (offer, then the order made from it).
        BookingSignIn.token = "customer-1"
        val service = BookingService("http://127.0.0.1:8083", { "customer-1" })
        val booking = runBlocking {
            val offer = service.getOffer(OfferRequestDto("nextbike", "NB-815")).value().offers!!.first().serviceOffers!!.first()
            service.placeOrder(OrderRequest(null, listOf(OrderItemRequestDto(offer.context)), 1)).value().orderNumber
        }
        val activity = startLauncher().get()
        shadowOf(Looper.getMainLooper()).idle()

        // As NativeTicketFetcher.showTicket opens msp://open?entitlement=<booking>&provider=nextbike.
        val screen = NextbikeBookingDetailsFragment()
        val navigation = ViewModelProvider(activity)[activity.navigation.currentScreen?.tag ?: "Booking", BookingNavigationViewModel::class.java]
        navigation.savedState["BookingNavigationViewModel.entitlementId"] = booking
        activity.navigation.showScreen(screen, 7)
        idleUntil { screen.view != null }

        val view = screen.requireView()
        fun shown(id: Int) = view.findViewById<View>(id).visibility == View.VISIBLE
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        val price = view.findViewById<LinearLayout>(R.id.text_nextbike_price).getChildAt(0) as TextView
        idleUntil { text(R.id.text_nextbike_number) == "Bike 815" && shown(R.id.button_nextbike_end_ride) }
        assertEquals("Bike 815", text(R.id.text_nextbike_number))
        assertEquals("3519", text(R.id.text_nextbike_lock_code))
        assertEquals("Enter this code on the bike's lock:", text(R.id.text_nextbike_lock_description))
        // One minute begun at 10 cents, no unlock price.
        assertEquals(RuntimeEnvironment.getApplication().getCurrencyString(10, "EUR"), price.text.toString())
        assertTrue(shown(R.id.button_nextbike_pause) && !shown(R.id.button_nextbike_continue))

        view.findViewById<View>(R.id.button_nextbike_end_ride).performClick()
        idleUntil { !shown(R.id.button_nextbike_end_ride) }
        assertTrue(!shown(R.id.button_nextbike_end_ride) && !shown(R.id.button_nextbike_pause))
        assertEquals("USAGE_ENDED_AND_PRICE_AVAILABLE", runBlocking { service.getUsage(booking).value().status })
        assertEquals(RuntimeEnvironment.getApplication().getCurrencyString(10, "EUR"), price.text.toString())
    }
}
