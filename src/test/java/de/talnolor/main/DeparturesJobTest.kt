package de.talnolor.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.R
import de.talnolor.model.Color
import de.talnolor.model.Icon
import de.talnolor.model.Location
import de.talnolor.model.Product
import de.talnolor.ui.bottomnavigation.BottomNavigationTab
import de.talnolor.ui.view.LocationProductsView
import de.talnolor.ui.view.OnlineOfflineSearchButton
import de.talnolor.ui.view.StopLineView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import talnolor.JourneyDetailsScreen
import talnolor.LocationSearchFragment3
import talnolor.MoreMenuScreen
import talnolor.StationTableOverviewFragment
import talnolor.StationTableRequestFragment
import java.io.File
import java.time.LocalTime

/**
 * The departures job, the launcher's main stack, as a user runs it against the journey server's stand-in
 * (stubs/server/HciServer.java, started in this process on 127.0.0.1:8080 with stubs/server/data): a tap on
 * the station field opens the station search; a name typed into its bar lists the stops it matches; a tap on
 * one puts it into the field, a second one replaces it; a name that matches nothing shows the app's text for an
 * empty answer; the search shows the stop's departures as the data's timetable has them (a tap on one, its
 * train's stops with their times), its arrivals with each train's first stop, and as station info the lines
 * that stop there.
 */
@RunWith(RobolectricTestRunner::class)
class DeparturesJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startStandIn() = startStandIn("HciServer", "stubs/server/data")
    }

    @Test
    fun aStopTypedIntoTheStationSearchAndPickedShowsItsDepartures() {
        val activity = startLauncher(online = true).get()
        // The departures screen makes its view again each time it comes back.
        fun field() = activity.findViewById<TextView>(R.id.input_station)
        idleUntil { field() != null }
        // The toolbar follows the screen on top: its title, its subtitle, hidden where a screen draws its own bar.
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(View.VISIBLE, toolbar.visibility)
        assertEquals(activity.getString(R.string.haf_nav_title_timetable), toolbar.title?.toString())

        // Taps the field, types [text] into the search bar (its one text field) and waits for [shown].
        fun search(text: String, shown: List<String>) {
            field().performClick()
            idleUntil { activity.navigation.currentScreen is LocationSearchFragment3 }
            assertEquals(View.GONE, toolbar.visibility)
            composeNodes(activity).single { SemanticsActions.SetText in it.config }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            idleUntil { texts(activity) == shown }
            assertEquals(shown, texts(activity))
        }

        // Taps the search screen's row or button that reads [label].
        fun tap(label: String) {
            composeNodes(activity, merged = true).first {
                it.config.getOrNull(SemanticsActions.OnClick) != null &&
                    (it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } +
                        it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).contains(label)
            }.config[SemanticsActions.OnClick].action!!.invoke()
            idleUntil { activity.navigation.currentScreen is StationTableRequestFragment && field() != null }
        }

        search("markt", listOf("Marktplatz"))
        tap("Marktplatz")
        assertEquals("Marktplatz", field().text.toString())
        search("hafen", listOf("Nordhafen", "Flughafen"))
        tap("Flughafen")
        assertEquals("Flughafen", field().text.toString())

        // The server answers NO_MATCH; the app takes it as an empty answer and says so.
        search("Zzyzx", listOf(activity.getString(R.string.haf_error_code_RESPONSE_EMPTY)))
        tap(activity.getString(R.string.nxt_a11y_button_back))
        assertEquals("Flughafen", field().text.toString())

        // The S 2 leaves Flughafen, its first stop, from its first run to its last, every few minutes.
        val network = JSONObject(File("stubs/server/data/network.json").readText())
        val s2 = network.getJSONArray("lines")
            .let { lines -> (0 until lines.length()).map { lines.getJSONObject(it) }.single { it.getString("id") == "S2" } }
        val first = LocalTime.parse(s2.getString("first"))
        val timetable = generateSequence(first) { it.plusMinutes(s2.getLong("every")) }
            .takeWhile { it >= first && it <= LocalTime.parse(s2.getString("last")) }.toList()
        val now = LocalTime.now().withSecond(0).withNano(0)
        val expected = timetable.filter { it >= now } + timetable

        activity.findViewById<OnlineOfflineSearchButton>(R.id.button_search).searchButton.performClick()
        idleUntil { (activity.findViewById<RecyclerView>(R.id.list_station)?.adapter?.itemCount ?: 0) > 0 }
        val list = activity.findViewById<RecyclerView>(R.id.list_station)
        // The first [n] rows of the board's [list], laid out whole.
        fun rows(list: RecyclerView, n: Int): List<View> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 4000)
            return (0 until n).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        }
        val rows = rows(list, 3)
        fun List<View>.texts(id: Int) = map { it.findViewById<TextView>(id).text.toString() }
        assertEquals(List(3) { "S 2" }, rows.texts(R.id.view_stationtable_entry_signet))
        assertEquals(List(3) { activity.getString(R.string.haf_journey_direction_to, "Universität") }, rows.texts(R.id.text_stationtable_entry_direction))
        assertEquals(expected.take(3), rows.texts(R.id.text_stationtable_entry_time).map { LocalTime.parse(it.take(5)) })
        assertEquals("Flughafen", toolbar.subtitle?.toString())

        // A tap on the first row opens its train's journey details: the S 2's stops, each at its minutes from the row's time.
        rows.first().performClick()
        idleUntil { activity.navigation.currentScreen is JourneyDetailsScreen }
        val stopNames = network.getJSONArray("stops").let { s -> (0 until s.length()).associate { s.getJSONObject(it).let { o -> o.getString("id") to o.getString("name") } } }
        val s2Stops = s2.getJSONArray("stops").let { s -> (0 until s.length()).map { i ->
            val time = expected.first().plusMinutes(s2.getJSONArray("minutes").getLong(i)).toString()
            listOf(stopNames.getValue(s.getString(i))) + listOfNotNull(time.takeIf { i > 0 }, time.takeIf { i < s.length() - 1 })
        } }
        fun journeyStops() = activity.findViewById<RecyclerView>(R.id.rv_journey_details)?.let { details ->
            rows(details, details.adapter?.itemCount ?: 0).filterIsInstance<StopLineView>().map { row ->
                listOf(row.stopNameView.text.toString()) +
                    listOf(row.arrivalTimeView, row.departureTimeView).filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
            }
        }
        idleUntil { journeyStops() == s2Stops }
        assertEquals(s2Stops, journeyStops())
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.navigation.currentScreen is StationTableOverviewFragment && (activity.findViewById<RecyclerView>(R.id.list_station)?.adapter?.itemCount ?: 0) > 0 }
        val departures = activity.findViewById<RecyclerView>(R.id.list_station)

        // Taps the board's tab that reads [title].
        fun tapTab(title: Int) = activity.findViewById<TabLayout>(R.id.tabs).let { bar ->
            (0 until bar.tabCount).map { bar.getTabAt(it)!! }.single { it.text?.toString() == activity.getString(title) }.view.performClick()
        }
        // The arrivals tab names a train's first stop: the S 2 comes into Flughafen from its other end.
        tapTab(R.string.haf_title_stationtable_arr)
        idleUntil { activity.findViewById<RecyclerView>(R.id.list_station).let { it != departures && (it?.adapter?.itemCount ?: 0) > 0 } }
        val arrival = rows(activity.findViewById(R.id.list_station), 1)
        assertEquals(listOf("S 2"), arrival.texts(R.id.view_stationtable_entry_signet))
        assertEquals(listOf(activity.getString(R.string.haf_journey_direction_from, "Universität")), arrival.texts(R.id.text_stationtable_entry_direction))

        // The station info tab of Marktplatz draws the lines that stop there, RE 1 and S 2. (One launcher start in
        // this class: the app's static drawing cache, GraphicUtils' scratch canvas, fails a second one; see TrmCampaignsTest.)
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.navigation.currentScreen is StationTableRequestFragment && field() != null }
        search("markt", listOf("Marktplatz"))
        tap("Marktplatz")
        activity.findViewById<OnlineOfflineSearchButton>(R.id.button_search).searchButton.performClick()
        idleUntil { activity.navigation.currentScreen is StationTableOverviewFragment }
        tapTab(R.string.haf_title_station_info)
        fun lines() = activity.findViewById<LocationProductsView>(R.id.location_info_products)
        idleUntil { lines()?.isShown == true && lines().width > 0 }
        val drawn = mutableListOf<String>()
        lines().draw(object : Canvas(Bitmap.createBitmap(lines().width, lines().height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn += text }
        })
        assertEquals(listOf("RE 1", "S 2"), drawn)
        // A line whose data gives it a border color is drawn with a border of that color.
        val border = 0xFF00A000.toInt()
        lines().setLocation(Location(products = listOf(Product("RE 1", icon = Icon(shortText = "RE 1", borderColor = Color(border))))))
        val strokes = mutableListOf<Int>()
        lines().draw(object : Canvas(Bitmap.createBitmap(lines().width, lines().height, Bitmap.Config.ARGB_8888)) {
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) { if (paint.style == Paint.Style.STROKE) strokes += paint.color }
        })
        assertEquals(listOf(border), strokes)

        // The bottom bar's more tab: its title, no subtitle.
        val more = activity.getString(R.string.nxt_navigation_bar_button_more)
        activity.findViewById<View>(R.id.main_container).allViews.filterIsInstance<BottomNavigationTab>()
            .single { tab -> tab.allViews.any { it is TextView && it.text == more } }.performClick()
        idleUntil { activity.navigation.currentScreen is MoreMenuScreen }
        assertEquals(View.VISIBLE, toolbar.visibility)
        assertEquals(more, toolbar.title?.toString())
        assertEquals("", toolbar.subtitle?.toString().orEmpty())
    }
}
