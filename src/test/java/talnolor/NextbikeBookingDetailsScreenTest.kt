package talnolor

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.TicketWeb
import de.talnolor.booking.service.BookingJobTest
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
        fun startStandIn() = BookingJobTest.startStandIn()
    }

    @Test
    fun aBikeRideOpenedFromItsTicketShowsTheBikeItsLockCodeAndPriceIsUnlockedAndEnds() {
        // The customer signed in has booked the bike; its ticket is opened.
        val service = signedInBookingService()
        val booking = bookRide(service, "nextbike", "NB-815")
        val activity = startLauncher().get()
        idleUntil { activity.navigation.currentScreen != null }
        activity.navigation.pushStack(TicketWeb)
        val screen = openRideTicket<NextbikeBookingDetailsFragment>(activity, "nextbike", booking)
        idleUntil { screen.view != null }
        // The screen names no title: the toolbar shows its stack's, the tickets' (not the departures' of the start).
        assertEquals(activity.getString(R.string.nxt_navigation_bar_button_tickets), activity.findViewById<Toolbar>(R.id.toolbar).title.toString())

        // The screen's view is made again when it is shown again (after the unlock screen).
        fun shown(id: Int) = screen.requireView().findViewById<View>(id).visibility == View.VISIBLE
        fun text(id: Int) = screen.requireView().findViewById<TextView>(id).text.toString()
        fun price() = (screen.requireView().findViewById<LinearLayout>(R.id.text_nextbike_price).getChildAt(0) as TextView).text.toString()
        idleUntil { text(R.id.text_nextbike_number) == "Bike 815" && shown(R.id.button_nextbike_end_ride) }
        assertEquals("Bike 815", text(R.id.text_nextbike_number))
        assertEquals("3519", text(R.id.text_nextbike_lock_code))
        assertEquals("Enter this code on the bike's lock:", text(R.id.text_nextbike_lock_description))
        // One minute begun at 10 cents, no unlock price.
        assertEquals(RuntimeEnvironment.getApplication().getCurrencyString(10, "EUR"), price())
        assertTrue(shown(R.id.button_nextbike_pause) && !shown(R.id.button_nextbike_continue))

        // The unlock screen shows the lock's code; its button unlocks the bike (the usage's UNLOCK_VEHICLE).
        screen.requireView().findViewById<View>(R.id.button_nextbike_unlock_screen).performClick()
        idleUntil { (activity.navigation.currentScreen as? NextbikeUnlockFragment)?.view != null }
        val unlock = activity.navigation.currentScreen as NextbikeUnlockFragment
        fun unlockText(id: Int) = unlock.requireView().findViewById<TextView>(id).text.toString()
        idleUntil { unlockText(R.id.text_unlock_hint) == "Enter this code on the bike's lock:" }
        assertEquals("3519", unlockText(R.id.text_lock_code))
        unlock.requireView().findViewById<View>(R.id.button_nextbike_unlock).performClick()
        idleUntil { unlockText(R.id.text_unlock_hint) == "The bike is unlocked." }
        assertEquals(listOf("PAUSE_USAGE", "END_USAGE"), runBlocking { service.getOperations(booking).value().operations.map { it.operation } })
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.navigation.currentScreen === screen && screen.view != null && shown(R.id.button_nextbike_end_ride) }

        screen.requireView().findViewById<View>(R.id.button_nextbike_end_ride).performClick()
        idleUntil { !shown(R.id.button_nextbike_end_ride) }
        assertTrue(!shown(R.id.button_nextbike_end_ride) && !shown(R.id.button_nextbike_pause))
        assertEquals("USAGE_ENDED_AND_PRICE_AVAILABLE", runBlocking { service.getUsage(booking).value().status })
        assertEquals(RuntimeEnvironment.getApplication().getCurrencyString(10, "EUR"), price())
    }
}
