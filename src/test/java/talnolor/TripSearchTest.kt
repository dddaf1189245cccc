package talnolor

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.sun.net.httpserver.HttpServer
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalTime
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The connection search as the journey planner runs it: the connection repository ([RawConnectionRepository])
 * is handed the request params with start and destination, asks the journey server (HCI TripSearch) and
 * its result state carries the connections the server answered.
 */
@RunWith(RobolectricTestRunner::class)
class TripSearchTest {

    private lateinit var server: HttpServer
    private val queries = CopyOnWriteArrayList<String>()
    private val bodies = CopyOnWriteArrayList<JSONObject>()

    // The smallest trip search answer: both places in the common locations, two one-walk connections
    // (walks add nothing to the app's own checksum, so each carries the server's "cksum" to stay apart).
    private var answer = """
        {"ver":"1.85","err":"OK","svcResL":[{"meth":"TripSearch","err":"OK","res":{
          "common":{"locL":[{"name":"Talnolor Hbf","type":"S","extId":"8000001"},{"name":"Nordhafen","type":"S","extId":"8000002"}]},
          "outConL":[
            {"date":"20261215","cksum":"c1","secL":[{"type":"WALK","dep":{"locX":0,"dTimeS":"080500"},"arr":{"locX":1,"aTimeS":"083000"}}]},
            {"date":"20261215","cksum":"c2","secL":[{"type":"WALK","dep":{"locX":0,"dTimeS":"091500"},"arr":{"locX":1,"aTimeS":"094000"}}]}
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
    fun stopServer() = server.stop(0)

    @Test
    fun aConnectionSearchAsksForStartAndDestinationAndShowsTheConnectionsTheServerAnswers() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's default network has no internet capability; the app checks for it before it sends.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        val start = Location(name = "Talnolor Hbf", type = LocationType.STATION, extId = "8000001")
        val destination = Location(name = "Nordhafen", type = LocationType.STATION, extId = "8000002")
        val repository = RawConnectionRepository(HciConnectionDataSource(app), null)
        repository.search(ConnectionRequestParams(start = start, destination = destination))
        val state = runBlocking {
            withTimeout(20_000) { repository.resultState.first { it.status == ConnectionOverviewState.Status.COMPLETE } }
        }
        state.error?.let { throw AssertionError("the search failed", it.peek()) }

        // One TripSearch request, from the start to the destination.
        assertEquals(1, bodies.size)
        assertTrue(queries.single(), queries.single().contains("hciMethod=TripSearch"))
        val frame = bodies.single().getJSONArray("svcReqL").getJSONObject(0)
        assertEquals("TripSearch", frame.getString("meth"))
        val req = frame.getJSONObject("req")
        val dep = req.getJSONArray("depLocL").let { assertEquals(1, it.length()); it.getJSONObject(0) }
        val arr = req.getJSONArray("arrLocL").let { assertEquals(1, it.length()); it.getJSONObject(0) }
        assertEquals(listOf("8000001", "Talnolor Hbf"), listOf(dep.getString("extId"), dep.getString("name")))
        assertEquals(listOf("8000002", "Nordhafen"), listOf(arr.getString("extId"), arr.getString("name")))

        // The connections the screen gets: both, from the start to the destination, at the answered times.
        val connections = state.data!!.getAllConnections()
        assertEquals(listOf(LocalTime(8, 5), LocalTime(9, 15)), connections.map { it.sections.first().firstStop.departureTime!!.time })
        assertEquals(listOf(LocalTime(8, 30), LocalTime(9, 40)), connections.map { it.sections.last().lastStop.arrivalTime!!.time })
        assertEquals(listOf("Talnolor Hbf", "Talnolor Hbf"), connections.map { it.sections.first().firstStop.location.name })
        assertEquals(listOf("Nordhafen", "Nordhafen"), connections.map { it.sections.last().lastStop.location.name })
        assertEquals(listOf("c1", "c2"), connections.map { it.checksum })
    }

    @Test
    fun connectionsThatLeaveAtTheSameTimeAreSortedByTheirArrival() {
        // The second connection leaves with the first one at 08:05 and arrives ten minutes earlier.
        answer = answer.replace("091500", "080500").replace("094000", "082000")
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val repository = RawConnectionRepository(HciConnectionDataSource(app), null)
        repository.search(ConnectionRequestParams(
            start = Location(name = "Talnolor Hbf", type = LocationType.STATION, extId = "8000001"),
            destination = Location(name = "Nordhafen", type = LocationType.STATION, extId = "8000002")))
        val state = runBlocking {
            withTimeout(20_000) { repository.resultState.first { it.status == ConnectionOverviewState.Status.COMPLETE } }
        }

        // By departure, the earlier arrival breaks the tie.
        val byDeparture = state.data!!.getConnectionsForGroup(ConnectionSortType.TIME_DEPARTURE, "_")
        assertEquals(listOf("c2", "c1"), byDeparture.sortedByDescending { it.score }.map { it.connection.checksum })
    }

    @Test
    fun aViaAfterAnEmptySlotKeepsItsStayWhenTheSearchIsStoredAndRead() {
        // The second via slot holds a stop with a five minute stay; the first slot is empty.
        val stored = TalnolorRequestParams(
            Location(name = "Talnolor Hbf", type = LocationType.STATION, extId = "8000001"),
            Location(name = "Nordhafen", type = LocationType.STATION, extId = "8000002"),
            viaLocations = listOf(null, Location(name = "Mitte", type = LocationType.STATION, extId = "8000003")),
            viaDurations = listOf(0, 5)).toQueryString(0)

        // Read back (as a stored search is), the via keeps its own stay.
        val read = TalnolorRequestParams.ParamsParser.parse(stored)!!
        assertEquals("Mitte", read.viaLocations[0]?.name)
        assertEquals(5, read.viaDurations[0])
    }

    @Test
    fun changeLimitsExtraParameterAndFilterFlagsSurviveStoringAndReading() {
        val stored = TalnolorRequestParams(
            Location(name = "Talnolor Hbf", type = LocationType.STATION, extId = "8000001"),
            Location(name = "Nordhafen", type = LocationType.STATION, extId = "8000002"),
            maxChanges = 2, minChanges = 1, extraParameter = "x=1", filterFlagT = false, filterFlagU = false).toQueryString(0)

        val read = TalnolorRequestParams.ParamsParser.parse(stored)!!
        assertEquals(listOf(2, 1), listOf(read.maxChanges, read.minChanges))
        assertEquals("x=1", read.extraParameter)
        assertEquals(listOf(false, false), listOf(read.filterFlagT, read.filterFlagU))
    }
}
