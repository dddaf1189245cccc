package de.talnolor.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.LiveMap
import de.talnolor.app.menu.navigationactions.StationTable
import de.talnolor.dbabo.AboActivity
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import de.talnolor.ui.bottomnavigation.BottomNavigationTab
import haf.MapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import talnolor.MyTripsFragment
import talnolor.SettingsFragment
import talnolor.StationTableRequestFragment
import talnolor.TutorialDialog

/** The launcher as Android starts it: its start tasks, its main layout, the bottom bar and the main stack. */
@RunWith(RobolectricTestRunner::class)
class TalnolorAppTest {

    // The device is online, as a phone with a network is (Robolectric's network has no internet capability
    // until given one): the start asks the journey server, the stand-in when it runs (README).
    init {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private val activity = Robolectric.buildActivity(
        TalnolorApp::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    ).setup().get()

    private fun bottomTabs(): List<BottomNavigationTab> {
        // The main layout comes once the start's tasks are done (its server requests answered).
        val end = System.currentTimeMillis() + 20_000
        while (activity.findViewById<View>(R.id.main_container) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val bar = activity.findViewById<android.view.ViewGroup>(R.id.main_container)
            .let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
            .filterIsInstance<BottomNavigationBar>().single()
        return (0 until bar.childCount).map { bar.getChildAt(it) as BottomNavigationTab }
    }

    private fun BottomNavigationTab.label(): String {
        fun find(v: android.view.View): TextView? = v as? TextView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(this)!!.text.toString()
    }

    // One test: the launcher's screens keep static drawing caches that live on across Robolectric's tests.
    @Test
    fun theStartShowsTheDeparturesScreenOfTheMainStackAndTheMenusOpenTheOthers() {
        // The first start shows the tutorial; a tap on its one page closes it and the start goes on.
        val end = System.currentTimeMillis() + 20_000
        while (ShadowDialog.getLatestDialog() !is TutorialDialog && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        val tabs = bottomTabs()
        assertEquals(
            listOf("Departures", "My trips", "Settings", "Tickets", "Subscription", "More"),
            tabs.map { it.label() }
        )
        assertSame(StationTable, activity.navigation.currentStack)
        assertTrue(activity.navigation.currentScreen is StationTableRequestFragment)
        assertEquals("Departures", activity.title.toString())
        // The station field and the search button say what they are.
        assertEquals("Station", activity.findViewById<TextView>(R.id.input_station).hint.toString())
        assertEquals("Search", activity.findViewById<TextView>(R.id.button_search_default).text.toString())
        // The README's start command asks for a picture of the first screen (drawn with native graphics).
        System.getProperty("talnolor.startPicture")?.let { path ->
            val screen = activity.window.decorView
            val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(picture))
            File(path).apply { parentFile?.mkdirs() }.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        tabs[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.navigation.currentScreen is MyTripsFragment)
        tabs[4].performClick()
        assertEquals(AboActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // The drawer's entries: the departures, then the settings.
        val drawer = activity.findViewById<RecyclerView>(R.id.drawer_list)
        drawer.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        drawer.layout(0, 0, 1000, 4000)
        drawer.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.navigation.currentScreen is SettingsFragment)

        // The live map's stack opens its map screen (the map engine is loaded by name).
        activity.navigation.pushStack(LiveMap)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.navigation.currentScreen is MapFragment)
    }
}
