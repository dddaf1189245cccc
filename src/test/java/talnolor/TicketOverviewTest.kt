package talnolor

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.TicketWeb
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.main.TalnolorApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

/**
 * "Tickets": tickets kept in the app's entitlement store (saved as the store saves a fetched
 * ticket, [talnolor.EntitlementRepository.saveEntitlement]) show in the tickets stack
 * ([TicketWeb] → [TicketTabsFragment] → its overview tab [TicketWebOverviewScreen]): the view
 * model's list in validity order, and each row's title, validity, state and code.
 * The store keeps tickets locally (USE_REMOTE_ENTITLEMENT_STORAGE is off), so no server is asked.
 */
@RunWith(RobolectricTestRunner::class)
class TicketOverviewTest {

    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting until $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun millis(day: LocalDate, hour: Int, minute: Int) =
        day.atTime(LocalTime.of(hour, minute)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun storedTicketsShowInTheTicketsTabWithTitleValidityAndCode() {
        val app = RuntimeEnvironment.getApplication()
        val today = LocalDate.now()
        val later = EntitlementMeta(
            "T-2", name = "Single ticket", info = "Zone A", validFrom = millis(today.plusDays(1), 8, 15),
            validUntil = millis(today.plusDays(1), 9, 45), purchasedAt = millis(today, 7, 0),
            bookingId = "TAL-1002", bookeeType = BookingType.TICKET,
        )
        val current = EntitlementMeta(
            "T-1", name = "48h ticket", info = "Zone A-B", price = "12,00 €", validFrom = millis(today.minusDays(1), 0, 15),
            validUntil = millis(today.plusDays(1), 23, 45), purchasedAt = millis(today.minusDays(1), 0, 10),
            loadingState = EntitlementLoadingState.LOADED, bookingId = "TAL-1001", bookeeType = BookingType.TICKET,
        )
        val store = ticketStore(app)
        runBlocking {
            store.saveEntitlement(Entitlement(later))
            store.saveEntitlement(Entitlement(current, "<html><body><img alt=\"TAL-1001\"></body></html>"))
        }

        // The launcher starts; the tickets entry shows its stack.
        val activity = Robolectric.buildActivity(
            TalnolorApp::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).setup().get()
        // The first start shows the tutorial; a tap on its one page closes it and the start goes on.
        idleUntil("the tutorial shows") { org.robolectric.shadows.ShadowDialog.getLatestDialog() is TutorialDialog }
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navigation.pushStack(TicketWeb)
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = activity.navigation.currentScreen as TicketTabsFragment
        // The toolbar shows, with the tickets stack's title (the tabs name none of their own).
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        assertEquals(View.VISIBLE, toolbar.visibility)
        assertEquals(app.getString(R.string.nxt_navigation_bar_button_tickets), toolbar.title?.toString())
        val overview = tabs.childFragmentManager.fragments.filterIsInstance<TicketWebOverviewScreen>().single()
        val model = ViewModelProvider(overview)[TicketOverviewViewModel::class.java]

        // The view model's state: current tickets by validity start.
        idleUntil("the overview lists the stored tickets") { model.entitlements.value.orEmpty().size == 2 }
        assertEquals(listOf("T-1", "T-2"), model.entitlements.value!!.map { it.id })
        assertEquals(listOf("48h ticket", "Single ticket"), model.entitlements.value!!.map { it.name })

        // The screen: a header, then one row per ticket.
        val view = overview.requireView()
        val list = view.findViewById<RecyclerView>(R.id.ticketweb_tickets_recyclerview)
        idleUntil("the list has its rows") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 8000)
            list.adapter?.itemCount == 3 && list.findViewHolderForAdapterPosition(2) != null
        }
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
        fun View.text(id: Int) = findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

        assertEquals(app.getString(R.string.haf_ticket_state_active), row(0).text(R.id.text_title))
        assertEquals(View.GONE, view.findViewById<View>(R.id.ticketweb_no_tickets_text).visibility)

        // The current, loaded ticket: valid, with the button that shows it (its code is behind it).
        val first = row(1)
        assertEquals("48h ticket", first.text(R.id.text_tariff_title))
        val firstValidity = first.text(R.id.text_tariff_subtitle)!!
        assertTrue(firstValidity, firstValidity.startsWith("Ticket valid from: ") && firstValidity.indexOf(":15") in 0 until firstValidity.indexOf(":45"))
        assertEquals("Zone A-B", first.text(R.id.text_tariff_details))
        assertEquals("12,00 €", first.text(R.id.text_tariff_price))
        assertEquals(app.getString(R.string.haf_ticket_buttontext_display), first.text(R.id.button_tariff_details))
        assertEquals(null, first.text(R.id.text_ticket_id))
        assertTrue(first.findViewById<View>(R.id.tariffentry_webview).contentDescription.contains(app.getString(R.string.haf_ticket_state_valid)))

        // The later ticket, not loaded: its code stands in the place of the button.
        val second = row(2)
        assertEquals("Single ticket", second.text(R.id.text_tariff_title))
        val secondValidity = second.text(R.id.text_tariff_subtitle)!!
        assertTrue(secondValidity, secondValidity.startsWith("Ticket valid from: ") && secondValidity.indexOf(":15") in 0 until secondValidity.indexOf(":45"))
        assertEquals("Zone A", second.text(R.id.text_tariff_details))
        assertEquals(null, second.text(R.id.button_tariff_details))
        assertEquals("TAL-1002", second.text(R.id.text_ticket_id))

        // The footer counts both as valid.
        val footer = view.findViewById<TextView>(R.id.ticketweb_footer_text).text.toString()
        assertTrue(footer, footer.startsWith("2 valid tickets, bought "))
    }
}
