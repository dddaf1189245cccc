package talnolor

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import de.talnolor.location.stationtable.entries.StationTableSubset
import de.talnolor.model.Location2
import de.talnolor.model.LocationType
import kotlinx.datetime.LocalTime
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The departures search as the station table screen runs it: its view model ([ProductMaskModel]) made from
 * the request the departures screen hands over, whose board ([StationTableFacade]) asks the journey server
 * for the station board and shows the departures it answers.
 */
@RunWith(RobolectricTestRunner::class)
class StationTableSearchTest {

    private lateinit var server: HttpServer
    private val queries = CopyOnWriteArrayList<String>()
    private val bodies = CopyOnWriteArrayList<JSONObject>()

    // The smallest station board answer: the station in the common locations, two products, two journeys.
    private val answer = """
        {"ver":"1.85","err":"OK","svcResL":[{"meth":"StationBoard","err":"OK","res":{
          "type":"DEP",
          "common":{
            "locL":[{"lid":"A=1@O=Talnolor Hbf@L=8000001@","type":"S","name":"Talnolor Hbf","extId":"8000001"}],
            "prodL":[{"name":"RE 1","cls":4},{"name":"S 2","cls":16}]
          },
          "jnyL":[
            {"jid":"1|100|0","date":"20261215","prodX":0,"dirTxt":"Nordhafen","stbStop":{"locX":0,"dTimeS":"100500"}},
            {"jid":"1|200|0","date":"20261215","prodX":1,"dirTxt":"Flughafen","stbStop":{"locX":0,"dTimeS":"101200","dTimeR":"101400"}}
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
    fun aDeparturesSearchAsksForTheStationsBoardAndShowsTheDeparturesTheServerAnswers() {
        val station = Location2(name = "Talnolor Hbf", type = LocationType.STATION, extId = "8000001")
        // The arguments as the departures screen's search hands them to the station table screen.
        val args = Bundle().apply { putString("ARG_REQUEST_PARAMS", JourneyRequestConfig(station).toQueryString(0)) }
        val application = RuntimeEnvironment.getApplication()
        // The device is online (Robolectric's network has no capabilities until given some).
        val connectivity = application.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val model = ProductMaskModel(application, args)
        val facade = model.stationTableDeparturesLive.value!!
        var shown: StationTableSubset? = null
        facade.subsetLive.observeForever { shown = it }
        var emptyText: CharSequence? = "unset"
        facade.emptyText.observeForever { emptyText = it }

        facade.startSearch()
        val deadline = System.currentTimeMillis() + 20_000
        while (facade.loadState.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val state = facade.loadState.value
        if (state is LoadState.Failed) throw AssertionError("the search failed: ${facade.titleState.value}", state.cause)

        // One StationBoard request, for the station the user picked.
        assertEquals(1, bodies.size)
        assertEquals(true, queries.single().contains("hciMethod=StationBoard"))
        val frame = bodies.single().getJSONArray("svcReqL").getJSONObject(0)
        assertEquals("StationBoard", frame.getString("meth"))
        val stbLoc = frame.getJSONObject("req").getJSONObject("stbLoc")
        assertEquals("8000001", stbLoc.getString("extId"))
        assertEquals("Talnolor Hbf", stbLoc.getString("name"))

        // The board the screen shows: both departures, with their lines, destinations and times.
        assertSame("load state, message: ${facade.titleState.value}", LoadState.Done.INSTANCE, facade.loadState.value)
        assertEquals(null, emptyText)
        val entries = shown!!.entries
        assertEquals(listOf("RE 1", "S 2"), entries.map { it.journey.product.name })
        assertEquals(listOf("Nordhafen", "Flughafen"), entries.map { it.journey.destination })
        assertEquals(listOf(LocalTime(10, 5), LocalTime(10, 12)), entries.map { it.stop.departureTime!!.time })
        assertEquals(LocalTime(10, 14), entries[1].stop.rtDepartureTime!!.time)
        assertEquals(listOf("Talnolor Hbf", "Talnolor Hbf"), entries.map { it.stop.location.name })
    }
}
