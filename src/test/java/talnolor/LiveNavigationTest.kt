/*
 * Drives the live navigation through simulated GPS fixes against a local server that answers only
 * Reconstruction requests. After granting the internet capability, fine location and the GPS
 * provider, the test launches the app with the live navigation action and dismisses the tutorial.
 * It then waits until the Koin-provided NavigationController is active for "recon-1". Each move
 * repeats a fix until the controller reaches the expected state, so these moves must run in order.
 */
package talnolor

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import de.talnolor.main.TalnolorApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The live navigation of a connection (from this test's journey server on 127.0.0.1:8080: two
 * walks A → B → C), opened as its notification opens it: the positions that Android's location
 * service gives move the current instruction on, and one far from the route is reported as leaving it.
 */
@RunWith(RobolectricTestRunner::class)
class LiveNavigationTest {

    /**
     * Replaced in startServer before each test.
     */
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 8080), 0)
        // Only a body containing "Reconstruction" in quotes gets the route; any other request gets
        // an empty body and status 500.
        server.createContext("/hci") { exchange ->
            val request = exchange.requestBody.readBytes().decodeToString()
            // Coordinates are in millionths of a degree, with x as longitude and y as latitude: A
            // (50.77, 6.08) runs east to B (50.77, 6.085), then north to C (50.775, 6.085).
            val bytes = if (!request.contains("\"Reconstruction\"")) ByteArray(0) else """
                {"ver":"1.85","svcResL":[{"meth":"Reconstruction","err":"OK","res":{
                  "common":{"locL":[{"name":"A","type":"S","crd":{"x":6080000,"y":50770000}},
                    {"name":"B","type":"S","crd":{"x":6085000,"y":50770000}},
                    {"name":"C","type":"S","crd":{"x":6085000,"y":50775000}}]},
                  "outConL":[{"date":"20261216","recon":{"ctx":"recon-1"},"secL":[
                    {"type":"WALK","dep":{"locX":0,"dTimeS":"080000"},"arr":{"locX":1,"aTimeS":"080500"}},
                    {"type":"WALK","dep":{"locX":1,"dTimeS":"080500"},"arr":{"locX":2,"aTimeS":"081000"}}]}]}}]}
            """.trimIndent().toByteArray()
            // A length of -1 sends no body.
            exchange.sendResponseHeaders(if (bytes.isEmpty()) 500 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * idleFor advances the paused main looper's clock by 50 ms, so delayed tasks such as location
     * updates run; the label names the step that timed out.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun theNavigationFollowsThePositionsAndReportsLeavingTheRoute() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Both the permission and an enabled GPS provider are needed before simulated locations
        // are delivered.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // The checksum extra travels with the reconstruction key; the server never checks it.
        val activity = Robolectric.buildActivity(
            TalnolorApp::class.java,
            Intent("de.talnolor.android.action.ACTION_SHOW_LIVE_NAVIGATION").putExtra("recon", "recon-1").putExtra("checksum", "c-1"),
        ).setup().get()
        idleUntil("tutorial") { ShadowDialog.getLatestDialog() is TutorialDialog }
        // Clicking the first child of the dialog's content view closes the tutorial, which would
        // otherwise keep the screen from showing.
        ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        idleUntil("live navigation screen") { activity.navigation.currentScreen is LiveNavigationMapScreen }
        // Its header, shown for the connection, started the navigation on it.
        val navigation = GlobalContext.get().get<NavigationController>()
        // The controller comes from the global Koin context, so it is the same instance that the
        // screen's header started.
        idleUntil("navigation start") { navigation.isNavigationActive() }
        assertEquals("recon-1", navigation.tripId())

        // Each poll sends a new fix stamped with the current wall time and elapsed realtime, so
        // repeated fixes stay current until the condition holds.
        fun moveTo(latitude: Double, longitude: Double, until: () -> Boolean) = idleUntil("$latitude,$longitude") {
            shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude; this.longitude = longitude
                time = System.currentTimeMillis(); elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            })
            until()
        }
        // On the first walk, 141 m before B.
        moveTo(50.7700, 6.0830) { navigation.instructionInfo().value == 0 }
        val first = navigation.instructionAt(0) as Instruction.IndividualTransport
        assertEquals(Timeline.CURRENT, first.timeline)
        // The fix lies on latitude 50.77, 0.002° of longitude west of B: 0.002 × 111,320 m × cos
        // 50.77° ≈ 141 m, checked within 3 m.
        assertEquals(141.0, first.remainingDistanceInMeter!!.toDouble(), 3.0)
        // On the second walk: the current instruction moves on.
        moveTo(50.7720, 6.0850) { navigation.instructionInfo().value == 1 }
        // The fix at 50.772, 6.085 lies on the B → C walk, about 222 m north of B, so instruction
        // 0 is now PREVIOUS and there is still no detour.
        assertEquals(Timeline.PREVIOUS, navigation.instructionAt(0)!!.timeline)
        assertNull(navigation.detour().value)
        // Far off the route: left.
        moveTo(50.7800, 6.1000) { navigation.detour().value != null }
        // first() suspends until the controller emits a message; the fix at 50.78, 6.10 is about
        // 1.2 km from C.
        assertTrue(runBlocking { navigation.userMessages().first() } is UserMessage.OutsideOfRoute)
        // Leaving the route does not move the current instruction.
        assertEquals(1, navigation.instructionInfo().value)
    }
}
