package de.talnolor.app.menu

import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.talnolor.ui.bottomnavigation.BottomNavigationTab
import talnolor.MoreMenuScreen
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import de.talnolor.android.R
import de.talnolor.main.TalnolorApp
import de.talnolor.model.NetworkMap
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import talnolor.LineNetworkOverviewScreen
import talnolor.NewsFeedListScreen
import talnolor.NewsFeedScreen
import talnolor.PdfViewerScreen
import talnolor.hasMapFile
import talnolor.resolveMapFile
import talnolor.TutorialDialog
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Base64

/**
 * What the journey server's ServerInfo names, with the stand-in's files (stubs/server/data): the news
 * channel (news.rss) and the network map, as the launcher's more tab opens them.
 */
@RunWith(RobolectricTestRunner::class)
class ServerContentTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The list's row at [position], once the list holds it (laid out here: the host doesn't lay out lists off screen). */
    private fun row(position: Int = 0, list: () -> RecyclerView?): View {
        waitFor { (list()?.adapter?.itemCount ?: 0) > position }
        val rv = list()!!
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
    }

    @Test
    fun theNewsAndNetworkMapEntriesShowTheServersContent() {
        // The journey server as the stand-in answers ServerInfo, and its files.
        val base = "http://127.0.0.1:8080"
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8080), 0)
        server.createContext("/hci") { exchange ->
            val meth = JSONObject(exchange.requestBody.readBytes().decodeToString()).getJSONArray("svcReqL").getJSONObject(0).getString("meth")
            val map = Base64.getEncoder().encodeToString("$base/data/netmap.pdf".toByteArray())
            val frame = if (meth == "ServerInfo") """{"meth":"ServerInfo","err":"OK","res":{
                "common":{"urlL":[{"url":"$base/data/news.rss"}],"netMapL":[{"name":"Network map","pdfUri":{"content":{"type":"URL","content":"$map"}}}]},
                "newsFeed":{"channels":[{"id":"news","name":"News","urlIndex":0}]},
                "netMapGrpL":[{"name":"Network maps","networkMapRefL":[0]}],"hciVersion":"1.85"}}"""
                else """{"meth":"$meth","err":"METHOD_NA"}"""
            val bytes = """{"ver":"1.85","err":"OK","svcResL":[$frame]}""".toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.createContext("/data/") { exchange ->
            val bytes = File("stubs/server/data", exchange.requestURI.path.removePrefix("/data/")).readBytes()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            // The app's process, as Android names it (Robolectric leaves it unset), where WorkManager runs the map's download.
            RuntimeEnvironment.getApplication().applicationInfo.processName = RuntimeEnvironment.getApplication().packageName
            val controller = Robolectric.buildActivity(
                TalnolorApp::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            )
            val connectivity = controller.get().getSystemService(ConnectivityManager::class.java)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
            val activity = controller.setup().get()
            waitFor { ShadowDialog.getLatestDialog() is TutorialDialog }
            ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
            idle()

            // The more tab's news entry: the channel list; a tap on the channel shows its items.
            views(activity.findViewById(R.id.main_container)).filterIsInstance<BottomNavigationTab>()
                .single { views(it).filterIsInstance<TextView>().any { t -> t.text == activity.getString(R.string.nxt_navigation_bar_button_more) } }
                .performClick()
            idle()
            val tapEntry = { title: Int -> views((activity.navigation.currentScreen as MoreMenuScreen).requireView()).filterIsInstance<ViewRootForTest>()
                .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .single { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == activity.getString(title) } == true }
                .config[SemanticsActions.OnClick].action!!.invoke() }
            tapEntry(R.string.nxt_menu_more_tab_button_news_rss)
            waitFor { (activity.navigation.currentScreen as? NewsFeedListScreen)?.viewModel?.feedMessages?.value?.isNotEmpty() == true }
            val list = activity.navigation.currentScreen as NewsFeedListScreen
            assertEquals(listOf("News"), list.viewModel.feedMessages.value!!.map { it.channel.name })
            row { list.view?.findViewById(R.id.news_list_view) }.performClick()
            idle()
            val channel = activity.navigation.currentScreen as NewsFeedScreen
            // The items' titles are on the screen, each inside the window (not only held by the adapter).
            val titles = Regex("<item>\\s*<title>(.*?)</title>").findAll(File("stubs/server/data/news.rss").readText()).map { it.groupValues[1] }.toList()
            val window = Rect(0, 0, activity.window.decorView.width, activity.window.decorView.height)
            fun shownTitles() = views(channel.requireView()).filterIsInstance<TextView>().filter { t -> t.id == R.id.text_title_lines &&
                Rect().let { t.getGlobalVisibleRect(it) && it.height() > 0 && window.contains(it) } }.map { it.text.toString() }
            waitFor { shownTitles() == titles }
            assertEquals(titles, shownTitles())
            // The newest item, not read yet, carries the badge "New".
            val badge = row { channel.newsRecyclerView }.findViewById<TextView>(R.id.new_messages_badge)
            assertEquals(View.VISIBLE, badge.visibility)
            assertEquals("New", badge.text.toString())
            assertEquals(titles, channel.newsAdapter!!.currentList.map { it.title })

            // The more tab's network maps entry lists the server's map.
            repeat(2) { activity.onBackPressedDispatcher.onBackPressed(); idle() }
            tapEntry(R.string.nxt_menu_more_tab_button_network_maps)
            idle()
            val maps = activity.navigation.currentScreen as LineNetworkOverviewScreen
            row { maps.view?.findViewById(R.id.list_networkplans) }
            assertEquals(listOf("Network map"), maps.adapter!!.items.filterIsInstance<NetworkMap>().map { it.name })

            // A tap on the map downloads its PDF (its row then marks it as on the device); a tap on the
            // downloaded map opens its view on the stored file (Robolectric has no PDF renderer to draw its pages).
            val map = maps.adapter!!.items.filterIsInstance<NetworkMap>().single()
            val row = maps.adapter!!.items.indexOf(map)
            row(row) { maps.view?.findViewById(R.id.list_networkplans) }.performClick()
            // The file is there from the download's first byte on: wait until it is whole.
            val pdfBytes = File("stubs/server/data/netmap.pdf").readBytes()
            waitFor { map.hasMapFile(activity) && map.resolveMapFile(activity)!!.length() == pdfBytes.size.toLong() }
            assertArrayEquals(pdfBytes, map.resolveMapFile(activity)!!.readBytes())
            waitFor { row(row) { maps.view?.findViewById(R.id.list_networkplans) }.findViewById<TextView>(R.id.text_network_title).text.endsWith("\ud83d\udfe2") }
            assertEquals("Network map \ud83d\udfe2", row(row) { maps.view?.findViewById(R.id.list_networkplans) }.findViewById<TextView>(R.id.text_network_title).text.toString())
            row(row) { maps.view?.findViewById(R.id.list_networkplans) }.performClick()
            idle()
            val pdf = activity.navigation.currentScreen as PdfViewerScreen
            assertEquals(map.resolveMapFile(activity)!!.absolutePath, pdf.requireArguments().getString(PdfViewerScreen.ARG_PDF_URI))
        } finally {
            server.stop(0)
        }
    }
}
