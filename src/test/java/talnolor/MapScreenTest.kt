package talnolor

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.sun.net.httpserver.HttpServer
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.model.BoundingBox
import de.talnolor.model.GeoPoint
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The map screen's vehicles: the map screen ([haf.MapFragment.observeMapViewModel]) binds its live map
 * filter ([LiveMapFilterViewModel]) to its view model ([MapViewModel]); each visible area the map reports
 * asks the journey server for the journeys in that area (JourneyGeoPos), and the journeys it answers
 * become the view model's live journeys, which the map's journey markers show.
 *
 * The screen's map (GoogleMapComponent, which MapComponents.create loads by name) never gets ready
 * here (Robolectric has no Play services), so nothing reports an area: the test joins the pieces as
 * observeMapViewModel does and reports the area itself.
 */
@RunWith(RobolectricTestRunner::class)
class MapScreenTest {

    private lateinit var server: HttpServer
    private val queries = CopyOnWriteArrayList<String>()
    private val bodies = CopyOnWriteArrayList<JSONObject>()

    // The smallest JourneyGeoPos answer: one product, two journeys with their positions and distances.
    private val answer = """
        {"ver":"1.85","err":"OK","svcResL":[{"meth":"JourneyGeoPos","err":"OK","res":{
          "common":{"prodL":[{"name":"RE 1","cls":4},{"name":"S 2","cls":16}]},
          "jnyL":[
            {"jid":"1|100|0","date":"20261215","prodX":0,"dirTxt":"Nordhafen","dist":900,"pos":{"x":7100000,"y":50100000}},
            {"jid":"1|200|0","date":"20261215","prodX":1,"dirTxt":"Flughafen","dist":200,"pos":{"x":7200000,"y":50050000}}
          ]}}]}
    """.trimIndent()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 8080), 0)
        server.createContext("/hci") { exchange ->
            queries += exchange.requestURI.rawQuery.orEmpty()
            bodies += JSONObject(exchange.requestBody.readBytes().decodeToString())
            val bytes = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    @Test
    fun theVisibleAreaAsksForItsJourneysAndTheMapShowsTheAnsweredOnes() {
        val application = RuntimeEnvironment.getApplication()
        // The device is online (Robolectric's network has no capabilities until given some).
        val connectivity = application.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val mapViewModel = ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[MapViewModel::class.java]
        LiveMapFilterViewModel(activity).bind(mapViewModel, activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("nothing is asked before the map reports its area", bodies.isEmpty())

        // The map reports its visible area (latitude, longitude in millionths of a degree).
        mapViewModel.boundingBox.value = BoundingBox(GeoPoint(50_000_000, 7_000_000), GeoPoint(50_200_000, 7_300_000))
        val deadline = System.currentTimeMillis() + 20_000
        while (mapViewModel.liveJourneys.value.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()

        // One JourneyGeoPos request for that area (HCI coordinates: longitude in x, latitude in y).
        assertEquals(1, bodies.size)
        assertTrue(queries.single(), queries.single().contains("hciMethod=JourneyGeoPos"))
        val frame = bodies.single().getJSONArray("svcReqL").getJSONObject(0)
        assertEquals("JourneyGeoPos", frame.getString("meth"))
        val rect = frame.getJSONObject("req").getJSONObject("rect")
        assertEquals(listOf(7_000_000, 50_000_000, 7_300_000, 50_200_000), listOf(
            rect.getJSONObject("llCrd").getInt("x"), rect.getJSONObject("llCrd").getInt("y"),
            rect.getJSONObject("urCrd").getInt("x"), rect.getJSONObject("urCrd").getInt("y")))

        // The journeys the map shows: nearest first, with their lines, destinations and positions.
        val shown = mapViewModel.liveJourneys.value!!
        assertEquals(listOf("S 2", "RE 1"), shown.map { it.journey.product.name })
        assertEquals(listOf("Flughafen", "Nordhafen"), shown.map { it.journey.destination })
        assertEquals(listOf(200, 900), shown.map { it.distance })
        assertEquals(listOf(50_050_000 to 7_200_000, 50_100_000 to 7_100_000),
            shown.map { it.journey.position!!.getLatitudeE6() to it.journey.position!!.getLongitudeE6() })
    }
}
