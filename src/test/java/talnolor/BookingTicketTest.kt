package talnolor

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.TicketWeb
import de.talnolor.booking.service.BookingJobTest
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementMeta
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

/**
 * A mobility booking's ticket, `msp://open?entitlement=<order>&provider=tier`, in the app's ticket
 * store shows in the tickets tab; a tap on it has the ticket fetcher that the application registered
 * (`haf_class_name_ticket_fetcher_native`, on with the web shop's address) open the e-scooter ride's
 * screen, against the booking server's stand-in: it shows the scooter, its battery and the ride's
 * time while it runs; ending the ride shows its price. A ticket whose link names no ride opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class BookingTicketTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startStandIn() = BookingJobTest.startStandIn()
    }

    @Test
    fun aRideTicketTappedInTheTicketsTabShowsTheScooterAndEndingTheRideShowsThePrice() {
        val service = signedInBookingService()
        val booking = bookRide(service, "tier", "TIER-4711")
        val store = ticketStore(RuntimeEnvironment.getApplication())
        runBlocking {
            store.saveEntitlement(Entitlement(EntitlementMeta(booking, name = "E-scooter ride", loadURL = "msp://open?entitlement=$booking&provider=tier", bookeeType = BookingType.SCOOTER)))
            // A ride's ticket whose link names no ride: no fetcher takes it.
            store.saveEntitlement(Entitlement(EntitlementMeta("R-0", name = "Ride", loadURL = "msp://open?provider=tier", bookeeType = BookingType.SCOOTER)))
        }

        val activity = startLauncher().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navigation.pushStack(TicketWeb)
        shadowOf(Looper.getMainLooper()).idle()
        val overview = (activity.navigation.currentScreen as TicketTabsFragment).childFragmentManager.fragments
            .filterIsInstance<TicketWebOverviewScreen>().single()
        val list = overview.requireView().findViewById<RecyclerView>(R.id.ticketweb_tickets_recyclerview)
        idleUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 4000)
            list.findViewHolderForAdapterPosition(2) != null
        }
        fun row(id: String) = (1..2).map { list.findViewHolderForAdapterPosition(it)!! }
            .single { (list.adapter as EntitlementAdapter).getEntitlementAt(it.layoutPosition)?.id == id }
            .itemView.findViewById<View>(R.id.tariffentry_webview)
        // A tap on the ticket that names no ride opens nothing.
        row("R-0").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.navigation.currentScreen is TicketTabsFragment)
        row(booking).performClick()
        idleUntil { activity.navigation.currentScreen is TierBookingDetailsFragment }

        val view = (activity.navigation.currentScreen as TierBookingDetailsFragment).requireView()
        fun shown(id: Int) = view.findViewById<View>(id).visibility == View.VISIBLE
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        val running = Regex("0:00:0\\d")
        idleUntil { text(R.id.text_provider_vehicle_name) == "Scooter 4711" && text(R.id.text_elapsed_time).matches(running) && shown(R.id.text_elapsed_time) }
        assertEquals("87%", text(R.id.text_tier_battery))
        assertTrue(shown(R.id.button_tier_pause) && shown(R.id.button_tier_end_ride))
        assertTrue(!shown(R.id.text_msp_price))

        view.findViewById<View>(R.id.button_tier_end_ride).performClick()
        idleUntil { shown(R.id.text_msp_price) }
        // The ride's final price as the server gives it: the unlock price (100) and 25 for each minute begun.
        val final = runBlocking { service.getUsage(booking).value().descriptor!!.price!! }
        val price = view.findViewById<LinearLayout>(R.id.text_msp_price).getChildAt(0) as TextView
        assertEquals(RuntimeEnvironment.getApplication().getCurrencyString(final.toInt(), "EUR"), price.text.toString())
        assertTrue(!shown(R.id.text_elapsed_time) && !shown(R.id.button_tier_end_ride) && !shown(R.id.button_tier_pause))
        assertEquals("USAGE_ENDED_AND_PRICE_AVAILABLE", runBlocking { service.getUsage(booking).value().status })
    }
}
