/*
 * Drives the menu's events entry end to end under Robolectric against a local HTTP server. The
 * server answers the POI request with one cafe and every other path with an empty JSON array. It
 * is started before each test and stopped after it, so each test gets a fresh handler and a fresh
 * visibility window. Each test starts a plain activity and fires the entry from it. It then reads
 * the started intent from that activity's shadow, builds the target activity from the intent and
 * idles the main looper until the list has content.
 */
package de.talnolor.main

import android.Manifest
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.poi.presentation.nextgen.NextgenPoiActivity
import com.siemens.sdk.flow.poi.presentation.standard.PoiActivity
import com.siemens.sdk.flow.poi.presentation.standard.details.PoiDetailsActivity
import com.sun.net.httpserver.HttpServer
import de.talnolor.app.menu.navigationactions.TrmEvents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import talnolor.TrmServiceHolder

/**
 * The more menu's on-board events entry opens the points of interest as the on-board server (played here on
 * setting_trm_base_url's 127.0.0.1:8082) sends them: the standard list shows the server's POI and a tap opens its
 * details; with setting_trm_next_gen on, the next-gen list shows it too.
 */
@RunWith(RobolectricTestRunner::class)
class TrmPoiTest {

    /**
     * The class rule is applied once around the whole class and shared by both tests, which is why
     * it is a JvmField on the companion.
     */
    companion object {
        @ClassRule
        @JvmField
        val onAndroid = AsOnAndroid()
    }

    /**
     * lateinit because only playTheServer sets it; stopTheServer depends on that setup having run
     * first.
     */
    private lateinit var server: HttpServer

    @Before
    fun playTheServer() {
        // visibleFrom and visibleTill span from an hour before to an hour after the test's start:
        // with now = 10,000,000 the POI carries 6,400,000 and 13,600,000.
        val hour = 3_600_000L
        val now = System.currentTimeMillis()
        // Only a path containing /content/pois/ gets the POI; any other request the screens make
        // gets an empty JSON array.
        server = playOnBoardServer { exchange ->
            if (exchange.requestURI.path.contains("/content/pois/"))
                """[{"id":31,"status":1,"name":"Station cafe","description":"Coffee and snacks","latlng":"52.52,13.41",""" +
                    """"locationLabel":"Hauptbahnhof","address":"Bahnhofsplatz 1","poiCategory":{"id":1,"name":"food",""" +
                    """"mainCategoryName":"Food","description":"Food","params":"","status":1,"logoRef":null},""" +
                    """"poiType":{"id":1,"name":"Cafe","description":"","typeCode":"POI_SHOP"},""" +
                    """"visibleFrom":${now - hour},"visibleTill":${now + hour}}]"""
            else "[]"
        }
    }

    /**
     * stop(0) closes the server at once, without waiting for open exchanges to finish.
     */
    @After
    fun stopTheServer() = server.stop(0)

    @Test
    fun theEventsEntryListsTheServersPoiAndATapShowsItsDetails() {
        // A bare ComponentActivity is enough as the caller, because only its shadow's record of
        // the started intent is used.
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        TrmEvents.execute(from)
        // nextStartedActivity takes the recorded intent off the shadow, so it is read once; its
        // target class shows which list the entry chose.
        val opened = shadowOf(from).nextStartedActivity
        assertEquals(PoiActivity::class.java.name, opened.component?.className)
        // Building the activity from the recorded intent hands it the extras the entry put in.
        val pois = Robolectric.buildActivity(PoiActivity::class.java, opened).setup().get()
        // The user declines the location permission that the list asks for.
        val asked = shadowOf(pois).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in asked.requestedPermissions)
        // Every requested permission is answered as denied under the request's own code, so the
        // list has to load without a location.
        pois.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        val list = pois.findViewById<RecyclerView>(R.id.poi_list_rv)
        // The rows only appear after the server has answered, so the main looper is polled until
        // one is laid out.
        idleUntil { list.childCount > 0 }
        assertEquals("Station cafe", list.getChildAt(0).findViewById<TextView>(R.id.poi_name).text.toString())

        // The click goes to the row's poi_cl view, not to the name text.
        list.getChildAt(0).findViewById<View>(R.id.poi_cl).performClick()
        // The list activity starts the details, so its shadow, not the caller's, holds that
        // intent.
        val details = shadowOf(pois).nextStartedActivity
        assertEquals(PoiDetailsActivity::class.java.name, details.component?.className)
        val shown = Robolectric.buildActivity(PoiDetailsActivity::class.java, details).setup().get()
        // One idle lets the details screen bind the POI it received before its name is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Station cafe", shown.findViewById<TextView>(R.id.poi_name).text.toString())
    }

    @Test
    fun withTheNextGenSettingTheEventsEntryListsTheServersPoi() {
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The entry's call with a context whose resources have setting_trm_next_gen on.
        val nextGen = object : Resources(from.assets, from.resources.displayMetrics, from.resources.configuration) {
            // Only the next-gen flag is forced to true; every other id is answered by the
            // activity's real resources.
            override fun getBoolean(id: Int) = id == R.bool.setting_trm_next_gen || from.resources.getBoolean(id)
        }
        // The wrapper only swaps the resources, and starting an activity through a ContextWrapper
        // reaches from, whose shadow records the intent. The !! fails the test with a
        // NullPointerException if the holder has no service.
        TrmServiceHolder.service()!!.callEventsActivity(object : ContextWrapper(from) {
            override fun getResources() = nextGen
        }, "Events")
        val opened = shadowOf(from).nextStartedActivity
        assertEquals(NextgenPoiActivity::class.java.name, opened.component?.className)
        val pois = Robolectric.buildActivity(NextgenPoiActivity::class.java, opened).setup().get()
        // The next-gen layout is not looked up by id; the wait ends once any text collected from
        // the activity reads Station cafe.
        idleUntil { "Station cafe" in texts(pois) }
        // The message is the collected texts, so a failure shows what the screen did display.
        assertTrue(texts(pois).toString(), "Station cafe" in texts(pois))
    }
}
