package talnolor

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.main.composeNodes
import de.talnolor.main.idleUntil
import de.talnolor.main.startLauncher
import de.talnolor.main.startStandIn
import de.talnolor.ui.view.StopLineView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.time.LocalTime

/**
 * The journey details from the launcher, against the journey server's stand-in (stubs/server/HciServer.java with
 * stubs/server/data, started in this process on 127.0.0.1:8080): a trip search by a deep link, its first connection's
 * details, a tap on the RE 1 section; the journey details screen lists the train's stops, each with the times that
 * the data's timetable gives it (no arrival at the first, no departure at the last).
 */
@RunWith(RobolectricTestRunner::class)
class JourneyDetailsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startStandIn() = startStandIn("HciServer", "stubs/server/data")
    }

    @Test
    fun theRe1SectionOfTheFirstConnectionShowsTheTrainsStopsWithTheirTimes() {
        val controller = startLauncher(online = true)
        val activity = controller.get()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("talnolor://query?S=Talnolor%20Hbf&Z=Universit%C3%A4t")))
        idleUntil { (activity.navigation.currentScreen as? ConnectionOverviewFragment)?.overviewViewModel?.connectionsByGroup?.value?.data?.isNotEmpty() == true }
        val overview = activity.navigation.currentScreen as ConnectionOverviewFragment
        val connection = overview.overviewViewModel.connectionsByGroup.value!!.data!!.first()
        overview.showConnectionDetails(connection)
        idleUntil { activity.navigation.currentScreen is ConnectionDetailsFragment }

        // A tap on the RE 1 section (its row reads the line, its times and stops).
        fun re1() = composeNodes(activity, merged = true).firstOrNull {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "RE 1" }
        }
        idleUntil { re1() != null }
        re1()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { activity.navigation.currentScreen is JourneyDetailsScreen }
        val screen = activity.navigation.currentScreen as JourneyDetailsScreen

        // The RE 1's stops and minutes from its start, as the data has them; its run is the one that the connection takes
        // from Talnolor Hbf.
        val data = JSONObject(File("stubs/server/data/network.json").readText())
        val stopNames = data.getJSONArray("stops").let { s -> (0 until s.length()).associate { s.getJSONObject(it).let { o -> o.getString("id") to o.getString("name") } } }
        val re1 = data.getJSONArray("lines").let { l -> (0 until l.length()).map { l.getJSONObject(it) }.single { it.getString("id") == "RE1" } }
        val stops = re1.getJSONArray("stops").let { s -> (0 until s.length()).map { stopNames.getValue(s.getString(it)) } }
        val minutes = re1.getJSONArray("minutes").let { m -> (0 until m.length()).map { m.getLong(it) } }
        val atHbf = connection.sections.first().firstStop.departureTime!!.time.let { LocalTime.of(it.hour, it.minute) }
        val start = atHbf.minusMinutes(minutes[stops.indexOf("Talnolor Hbf")])
        val expected = stops.indices.map { i ->
            val time = start.plusMinutes(minutes[i]).toString()
            listOf(stops[i]) + listOfNotNull(time.takeIf { i > 0 }, time.takeIf { i < stops.lastIndex })
        }

        // The rows of the screen's list as it shows them, laid out at a height that holds them all: the stop's name,
        // then its arrival and departure times where shown.
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rv_journey_details)
        fun rows(): List<List<String>> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 4000)
            return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<StopLineView>().sortedBy { it.top }.map { row ->
                listOf(row.stopNameView.text.toString()) +
                    listOf(row.arrivalTimeView, row.departureTimeView).filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
            }
        }
        idleUntil { rows() == expected }
        assertEquals(expected, rows())
    }
}
