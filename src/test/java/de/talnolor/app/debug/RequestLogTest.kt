package de.talnolor.app.debug

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import de.talnolor.android.R
import de.talnolor.main.TalnolorApp
import de.talnolor.utils.logger.RequestLogger
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import talnolor.DebugLoggingPage
import talnolor.LogDetailsRequestFragment
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The request log of a debug build: the launcher's start asks the journey server, the debug info
 * screen's logging page lists the requests, and a tap on one opens its details (request and response).
 */
@RunWith(RobolectricTestRunner::class)
class RequestLogTest {

    /**
     * Runs the main looper's tasks that fall due within 300 ms of Robolectric's clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * Polls for up to 20 s of real time, idling the looper and sleeping 20 ms between checks so
     * the server thread and background work can progress; it returns quietly on timeout, so
     * callers assert afterwards.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
    }

    @Test
    fun theLoggingPageOpensALoggedRequestWithItsResponse() {
        // Marks the application debuggable, the debug build the class comment describes.
        RuntimeEnvironment.getApplication().applicationInfo.flags += ApplicationInfo.FLAG_DEBUGGABLE
        // Port 8080 is the one in the app's configured HCI base URL; a backlog of 0 leaves the
        // queue size to the system.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8080), 0)
        server.createContext("/hci") { exchange ->
            val meth = JSONObject(exchange.requestBody.readBytes().decodeToString()).getJSONArray("svcReqL").getJSONObject(0).getString("meth")
            // For a request whose first method is "ServerInfo", the reply is
            // {"meth":"ServerInfo","err":"METHOD_NA"} inside an envelope with err OK, so every
            // request is logged with a response body.
            val bytes = """{"ver":"1.85","err":"OK","svcResL":[{"meth":"$meth","err":"METHOD_NA"}]}""".toByteArray()
            // The declared length equals the body's byte count, so the client reads exactly this
            // body.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            val controller = Robolectric.buildActivity(
                TalnolorApp::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            )
            val connectivity = controller.get().getSystemService(ConnectivityManager::class.java)
            // Gives the active network the internet capability before setup, so the launcher's
            // start treats the device as online and sends its requests.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
            controller.setup()
            // Refreshes the logger's list before reading it; this is true once any logged request
            // holds a response body.
            val answered = {
                RequestLogger.instance.refreshLogsList()
                RequestLogger.instance.getRequestsList().value.orEmpty().any { RequestLogger.instance.getRequest(it)?.responseBody != null }
            }
            waitFor(answered)
            // Repeating the check after waitFor makes a timeout fail here rather than later.
            assertTrue(answered())

            // The debug info screen (app info's "Open Debug screen"), its logging page: a tap on an answered request.
            val debug = Robolectric.buildActivity(DebugInfoActivity::class.java).setup().get()
            waitFor { debug.supportFragmentManager.fragments.any { it is DebugLoggingPage && it.view != null } }
            val page = debug.supportFragmentManager.fragments.filterIsInstance<DebugLoggingPage>().single()
            // The page's root is a ScrollView with one ViewGroup child, whose TextView rows each
            // show a request key that getRequest accepts.
            waitFor { ((page.requireView() as ScrollView).getChildAt(0) as ViewGroup).childCount > 0 }
            val rows = ((page.requireView() as ScrollView).getChildAt(0) as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) as TextView } }
            // Takes the first answered row, since other logged requests may still be waiting for
            // their response.
            rows.first { RequestLogger.instance.getRequest(it.text.toString())?.responseBody != null }.performClick()
            waitFor { shadowOf(debug).peekNextStartedActivity() != null }
            val open = shadowOf(debug).nextStartedActivity
            assertEquals(LogDetailsActivity::class.java.name, open.component?.className)

            // The request page: the request's body and headers, the server's answer and the time it took.
            val details = Robolectric.buildActivity(LogDetailsActivity::class.java, open).setup().get()
            // Waits both for the request fragment's view and for the response body field to be
            // filled.
            waitFor { details.supportFragmentManager.fragments.any { it is LogDetailsRequestFragment && it.view != null } &&
                details.findViewById<TextView>(R.id.textview_log_details_response_body_value)?.text?.isNotEmpty() == true }
            val text = { id: Int -> details.findViewById<TextView>(id).text.toString() }
            // Each assertion's message is the field's text, so a failure shows what was displayed.
            assertTrue(text(R.id.textview_log_details_request_body_value), "\"svcReqL\"" in text(R.id.textview_log_details_request_body_value))
            assertTrue(text(R.id.textview_log_details_request_header_value), "X-Correlation-ID: " in text(R.id.textview_log_details_request_header_value))
            assertTrue(text(R.id.textview_log_details_response_body_value), "\"METHOD_NA\"" in text(R.id.textview_log_details_response_body_value))
            assertTrue(text(R.id.textview_log_details_timing_info_value).endsWith(" ms"))
        } finally {
            // Stopping with no delay, in finally, frees port 8080 for other tests even when an
            // assertion fails.
            server.stop(0)
        }
    }
}
