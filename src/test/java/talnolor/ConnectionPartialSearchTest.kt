/*
 * Checks that the connection details screen searches a section again when the transfer time editor
 * answers, and that it then shows the connection found. A local HTTP server answers the app's HCI
 * requests and records their bodies; the test maps the "recon-1" reconstruction itself, hosts the
 * details fragment in a bare activity, and sends two editor answers as fragment results. After
 * each answer it waits until the shown connection's reconstruction key changes. It then checks
 * which context, change time and reconstruction key the recorded PartialSearch request carried.
 */
package talnolor

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.sun.net.httpserver.HttpServer
import de.talnolor.model.Connection
import de.talnolor.model.PartialSearchContext
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The transfer time editor of the connection details: its answer ("EditDurationScreen.requestKey")
 * makes the screen search the connection again from the section on (HCI PartialSearch), and the
 * found connection becomes the shown one.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionPartialSearchTest {

    /**
     * Created again for each test in startServer and stopped in stopServer, so each test gets its
     * own listener on the fixed port 8080.
     */
    private lateinit var server: HttpServer
    /**
     * Written by the server's handler thread and read by the test thread, hence a copy-on-write
     * list rather than a plain ArrayList.
     */
    private val requests = CopyOnWriteArrayList<JsonObject>()

    /** A one-walk connection [from] → [to] whose section offers [earlier]/[later] contexts. */
    private fun answer(meth: String, recon: String, from: String, to: String, earlier: String, later: String) = """
        {"ver":"1.85","svcResL":[{"meth":"$meth","err":"OK","res":{
          "common":{"locL":[{"name":"$from","type":"S"},{"name":"$to","type":"S"}]},
          "outConL":[{"date":"20261216","recon":{"ctx":"$recon"},"secL":[{"type":"WALK",
            "dep":{"locX":0,"dTimeS":"080000","psCtxDepL":"$later"},
            "arr":{"locX":1,"aTimeS":"081000","psCtxArrE":"$earlier"}}]}]}}]}
    """.trimIndent()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 8080), 0)
        // Each answer is chosen by the "meth" of the first entry in svcReqL; any further entries
        // are ignored.
        server.createContext("/hci") { exchange ->
            val body = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
            // The body is recorded before the answer is chosen, so the count below includes the
            // current request: the first PartialSearch sees 1 and gets recon-2, and the second
            // sees 2 and gets recon-3.
            requests += body
            val response = when (body["svcReqL"]!!.jsonArray[0].jsonObject["meth"]!!.jsonPrimitive.content) {
                "Reconstruction" -> answer("Reconstruction", "recon-1", "Aachen", "Bonn", "E1", "L1")
                "PartialSearch" -> if (requests.count { it.method() == "PartialSearch" } == 1)
                    answer("PartialSearch", "recon-2", "Aachen", "Celle", "E2", "L2")
                else answer("PartialSearch", "recon-3", "Aachen", "Dessau", "E3", "L3")
                else -> null
            }
            // An unknown method leaves the response null, which becomes an empty body and status
            // 500.
            val bytes = (response ?: "").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // For HttpServer a length of -1 means no body is sent, while a positive length fixes
            // Content-Length.
            exchange.sendResponseHeaders(if (response == null) 500 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            // Closing the response stream completes the exchange; without it the client would wait
            // for the rest of the body.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    /**
     * A delay of 0 closes the listener at once, which frees port 8080 before the next test binds
     * it.
     */
    @After
    fun stopServer() = server.stop(0)

    /**
     * Both helpers read only the first service request and throw a NullPointerException through !!
     * if a key is missing.
     */
    private fun JsonObject.method() = this["svcReqL"]!!.jsonArray[0].jsonObject["meth"]!!.jsonPrimitive.content
    private fun JsonObject.req() = this["svcReqL"]!!.jsonArray[0].jsonObject["req"]!!.jsonObject

    /**
     * Runs pending main looper tasks every 20 ms until the condition holds, giving up after 20 s
     * with the list of methods the server has seen so far.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; server saw ${requests.map { it.method() }}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theEditorsDurationSearchesTheSectionAgainAndShowsTheFoundConnection() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's default network has no internet capability; the app checks for it before it sends.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Adds the capability to the shadow of the capabilities object that the active network
        // reports.
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        // The connection as the app maps it from the server's reconstruction.
        val connection = runBlocking { HciConnectionDataSource(app).loadById("recon-1") }.getOrThrow()
        // In the answer template the earlier context sits in arr.psCtxArrE and the later one in
        // dep.psCtxDepL, so both must arrive in the section's override.
        assertEquals(PartialSearchContext("E1", "L1"), connection.sections[0].partialSearchContextOverride)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ConnectionDetailsFragment.create(activity, connection)
        // commitNow adds the fragment at once, so its view model exists before the next line reads
        // it.
        activity.supportFragmentManager.beginTransaction().add(fragment, "details").commitNow()
        val state = fragment.connectionViewModel.connectionState
        idleUntil { state.value != null }
        assertEquals("recon-1", state.value!!.reconstructionKey)

        // Posts the result on the activity's fragment manager, as the editor would when it closes,
        // for section 0, then waits for the matching reconstruction key.
        fun editorAnswers(minutes: Int, earlier: Boolean, expectedKey: String): Connection {
            activity.supportFragmentManager.setFragmentResult("EditDurationScreen.requestKey", Bundle().apply {
                putInt("ARG_SECTION_INDEX", 0)
                putInt("ARG_DURATION_SELECTION", minutes)
                putBoolean("ARG_HAS_EARLIER_ARRIVALS", earlier)
            })
            idleUntil { state.value?.reconstructionKey == expectedKey }
            return state.value!!
        }

        // An earlier arrival: the section's earlier context, with 10 minutes of change time.
        val first = editorAnswers(10, true, "recon-2")
        // single() also asserts that exactly one PartialSearch has been sent up to this point.
        val firstSearch = requests.filter { it.method() == "PartialSearch" }.single().req()
        val replacement = firstSearch["psInput"]!!.jsonObject["replL"]!!.jsonArray.single().jsonObject
        // An earlier arrival (true) selects the section's earlier context, which for recon-1 is
        // "E1".
        assertEquals("E1", replacement["ctx"]!!.jsonPrimitive.content)
        assertEquals(10, replacement["supplChgTime"]!!.jsonPrimitive.int)
        // The request names the connection being replaced by its reconstruction key.
        assertEquals("recon-1", firstSearch["psOutReconL"]!!.jsonArray.single().jsonObject["ctx"]!!.jsonPrimitive.content)
        assertEquals(listOf("Aachen", "Celle"), first.sections.flatMap { listOf(it.firstStop.location.name, it.lastStop.location.name) })

        // Then a later departure from the shown (found) connection: its later context, 15 minutes.
        val second = editorAnswers(15, false, "recon-3")
        val secondSearch = requests.filter { it.method() == "PartialSearch" }[1].req()
        val replacement2 = secondSearch["psInput"]!!.jsonObject["replL"]!!.jsonArray.single().jsonObject
        // "L2" belongs to recon-2, not to recon-1, so the second search starts from the connection
        // found by the first one.
        assertEquals("L2", replacement2["ctx"]!!.jsonPrimitive.content)
        assertEquals(15, replacement2["supplChgTime"]!!.jsonPrimitive.int)
        assertEquals("recon-2", secondSearch["psOutReconL"]!!.jsonArray.single().jsonObject["ctx"]!!.jsonPrimitive.content)
        assertEquals("Dessau", second.sections.last().lastStop.location.name)
    }
}
