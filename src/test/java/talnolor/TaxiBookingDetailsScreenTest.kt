package talnolor

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.app.StatusView
import de.talnolor.booking.service.BookingJobTest
import de.talnolor.main.idleUntil
import de.talnolor.main.startLauncher
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A taxi booking's details screen as NativeTicketFetcher opens it for an entitlement of provider
 * taxi_deutschland (the entitlement id in the activity's BookingNavigationViewModel, the screen
 * shown in the launcher's navigation), against the booking server's stand-in (started in this
 * process on 127.0.0.1:8083): the order's number, state and ride, and its cancellation.
 */
@RunWith(RobolectricTestRunner::class)
class TaxiBookingDetailsScreenTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startStandIn() = BookingJobTest.startStandIn()
    }

    private fun TaxiBookingDetailsFragment.text(id: Int) =
        view?.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()?.ifEmpty { null }

    private fun TaxiBookingDetailsFragment.state() =
        view?.findViewById<StatusView>(R.id.view_booking_status)?.textView?.text?.toString()

    @Test
    fun aTaxiOpenedFromItsTicketShowsItsRideAndIsCancelled() {
        // customer-1, signed in, has booked the taxi; its ticket is opened.
        val booking = bookRide(signedInBookingService(), "taxi_deutschland", "TAXI-12")
        val screen = openRideTicket<TaxiBookingDetailsFragment>(startLauncher().get(), "taxi_deutschland", booking)

        idleUntil { screen.text(R.id.text_xbook_booking_number) != null && screen.text(R.id.text_start) != null }
        assertEquals("Booking number $booking", screen.text(R.id.text_xbook_booking_number))
        assertEquals("Taxi booked", screen.state())
        assertEquals("Central station", screen.text(R.id.text_start))
        assertEquals("Museum island", screen.text(R.id.text_target))
        assertEquals("Large taxi", screen.text(R.id.text_xbook_booking_options))
        assertEquals("Taxi centre: Taxi centre, Invalidenstr. 1, Berlin", screen.text(R.id.text_xbook_booking_hq_address))
        assertEquals("Two suitcases", screen.text(R.id.text_xbook_booking_message))

        // Cancelling, confirmed: the server cancels the ride, the screen says so and offers no cancel any more.
        val cancel = screen.requireView().findViewById<View>(R.id.button_xbook_cancel_booking)
        idleUntil { cancel.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, cancel.visibility)
        cancel.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { screen.state() == "Cancelled" }
        assertEquals("The booking is cancelled.", ShadowToast.getTextOfLatestToast())
        assertEquals("Cancelled", screen.state())
        assertEquals(View.GONE, cancel.visibility)
    }
}
