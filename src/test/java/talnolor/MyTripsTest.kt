package talnolor

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import de.talnolor.app.menu.navigationactions.MyTrips
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.toKotlinLocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/**
 * "My trips": a connection saved from its details screen (the "save connection" action,
 * [ConnectionDetailsViewModel.updateMyTrip]) shows up in the list of the bottom bar's "my trips"
 * tab ([MyTrips] → [MyTripsFragment]), and removing it there (the card's remove button, then the
 * dialog's confirm) takes it away again. Saving sends nothing to the journey server.
 */
@RunWith(RobolectricTestRunner::class)
class MyTripsTest {

    /** A reconstruction answer with one walk Talnolor Hbf 08:00 → Nordhafen 08:30 on [date]. */
    private fun answer(date: String) = """
        {"ver":"1.85","err":"OK","svcResL":[{"meth":"Reconstruction","err":"OK","res":{
          "common":{"locL":[{"name":"Talnolor Hbf","type":"S","extId":"8000001"},{"name":"Nordhafen","type":"S","extId":"8000002"}]},
          "outConL":[{"date":"$date","cksum":"trip-1","recon":{"ctx":"recon-1"},"secL":[{"type":"WALK",
            "dep":{"locX":0,"dTimeS":"080000"},"arr":{"locX":1,"aTimeS":"083000"}}]}]}}]}
    """.trimIndent()

    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting until $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aConnectionSavedFromItsDetailsShowsInMyTripsAndRemovingItTakesItAway() {
        // The connection as the app maps a server's answer (tomorrow, so it is not yet outdated).
        val day = LocalDate.now().plusDays(1)
        val hci = HciJson.json.decodeFromString(HciResult.serializer(), answer("%04d%02d%02d".format(day.year, day.monthValue, day.dayOfMonth)))
        val reconstruction = hci.svcResL.single().result as ServiceReconstruction
        val connection = buildConnection(null, null, reconstruction.outConL.single(), reconstruction.common!!, emptyList(), false, null)

        // The details screen shows it; the user takes its "save connection" action.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val details = ConnectionDetailsFragment.create(activity, connection)
        activity.supportFragmentManager.beginTransaction().add(details, "details").commitNow()
        val detailsModel = details.connectionViewModel
        idleUntil("the details show the connection") { detailsModel.connectionState.value != null }
        var savedOnDetails: Boolean? = null
        detailsModel.isSavedAsMyTrip().observeForever { savedOnDetails = it }
        detailsModel.updateMyTrip()
        idleUntil("the save is reported") { detailsModel.resultEvent.value != null }
        val outcome = detailsModel.resultEvent.value!!.peek()
        assertNull(outcome.error)
        assertEquals(true, outcome.isSaved)
        idleUntil("the details count it as saved") { savedOnDetails == true }

        // The "my trips" tab lists it under its day.
        val myTrips = MyTrips.createScreen(activity)
        activity.supportFragmentManager.beginTransaction().add(myTrips, "mytrips").commitNow()
        val model = myTrips.viewModel
        idleUntil("my trips list the saved trip") { model.notifications.value.isNotEmpty() }
        val group = model.notifications.value.single()
        assertEquals(day.toKotlinLocalDate(), group.date)
        val item = group.items.single() as IndividualTripItem
        assertEquals("trip-1", item.title)
        assertEquals("recon-1", item.connection.reconstructionKey)
        assertEquals(
            listOf("Talnolor Hbf", "Nordhafen"),
            listOf(item.connection.getDepartureLocation().location.name, item.connection.getArrivalLocation().location.name),
        )
        assertEquals(false, runBlocking { model.isOnboarding.first() })
        assertNull(model.errorObservable.value)

        // Removing it: the card's remove button asks, the dialog's confirm removes.
        model.requestRemoval(item)
        assertSame(item, model.removeDialog.value)
        model.remove(item)
        assertNull(model.removeDialog.value)
        idleUntil("the removed trip leaves the list") { model.notifications.value.isEmpty() }
        idleUntil("the removal is reported") { model.removeResult.value != null }
        assertEquals(true, model.removeResult.value!!.peek())
        assertEquals(true, runBlocking { model.isOnboarding.first() })
        idleUntil("the details no longer count it as saved") { savedOnDetails == false }
    }
}
