package talnolor

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.app.StatusView
import de.talnolor.booking.service.BookingJobTest
import de.talnolor.main.idleUntil
import de.talnolor.main.startLauncher
import de.talnolor.utils.getCurrencyString
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The booking details screen of a provider that has no screen of its own (a car of "city_car"),
 * opened as NativeTicketFetcher opens its ticket (the entitlement's id in the activity's
 * BookingNavigationViewModel, the screen pushed on the launcher's navigation), against the booking
 * server's stand-in (started in this process on 127.0.0.1:8083, as BookingJobTest starts it): it
 * shows the car, the usage's state and the usage's operations in its footer; ending the ride there
 * shows the ended state and the final price.
 */
@RunWith(RobolectricTestRunner::class)
class BookingDetailsScreenTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startStandIn() = BookingJobTest.startStandIn()
    }

    @Test
    fun aCarBookingOpenedFromItsTicketShowsTheCarAndItsFooterEndsTheRide() {
        // The customer signed in has booked the car; its ticket is opened.
        val booking = bookRide(signedInBookingService(), "city_car", "CAR-7")
        val screen = openRideTicket<BookingDetailsFragment>(startLauncher().get(), "city_car", booking)

        fun text(id: Int) = screen.requireView().findViewById<TextView>(id).text.toString()
        fun state() = screen.requireView().findViewById<StatusView>(R.id.view_booking_status).textView?.text.toString()
        fun footer() = screen.requireView().findViewById<LinearLayout>(R.id.container_footer).let { footer ->
            (0 until footer.childCount).map { footer.getChildAt(it) as Button }
        }
        idleUntil { screen.view != null && text(R.id.text_provider_vehicle_name) == "Car 7" && footer().isNotEmpty() }
        assertEquals("Car 7", text(R.id.text_provider_vehicle_name))
        assertEquals("In use", state())
        assertEquals(listOf("Pause ride", "End ride"), footer().map { it.text.toString() })

        footer().single { it.text == "End ride" }.performClick()
        idleUntil { state() == "Ended" && footer().isEmpty() }
        assertEquals("Ended", state())
        // The ride's final price as the server gives it: the unlock price (150) and 30 for each minute begun.
        val final = runBlocking { signedInBookingService().getUsage(booking).value().descriptor!!.price!! }
        val price = screen.requireView().findViewById<LinearLayout>(R.id.text_msp_price).getChildAt(0) as TextView
        assertEquals(RuntimeEnvironment.getApplication().getCurrencyString(final.toInt(), "EUR"), price.text.toString())
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.container_footer).visibility)
    }
}
