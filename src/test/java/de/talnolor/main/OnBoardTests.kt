package de.talnolor.main

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import talnolor.TutorialDialog
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLClassLoader
import java.nio.file.Files
import java.time.Duration
import javax.tools.ToolProvider

/**
 * Retrofit hands its answers to the main thread only on Android, which it tells by the VM's name;
 * under Robolectric it would call the screens' callbacks (which set LiveData values) on its own
 * threads. The on-board SDK's clients are built when the application starts, so the tests of the
 * on-board screens set the name for the whole class (a class rule).
 */
class AsOnAndroid : ExternalResource() {
    private var vmName: String? = null

    override fun before() {
        vmName = System.setProperty("java.vm.name", "Dalvik")
    }

    override fun after() {
        vmName?.let { System.setProperty("java.vm.name", it) }
    }
}

/** Runs the main looper until [done] holds or [timeoutMs] has passed, then a frame or two, so that a list lays its rows out. */
fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}

/**
 * Plays the on-board server at setting_trm_base_url (127.0.0.1:8082): each request under /trm/ is
 * answered with status 200 and the text that [answer] gives for it.
 */
fun playOnBoardServer(answer: (HttpExchange) -> String): HttpServer =
    HttpServer.create(InetSocketAddress("127.0.0.1", 8082), 0).apply {
        createContext("/trm/") { exchange ->
            val body = answer(exchange).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

private fun views(v: View): List<View> =
    listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/**
 * The semantics nodes of a Compose screen. Compose lays out a part that changed (a list once the answer is in, a
 * page after a tap) in the frame's draw pass, which Robolectric doesn't run; so they are read after a layout as the
 * frame makes it. Merged, a button's or a clickable row's node carries its texts.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun composeNodes(activity: ComponentActivity, merged: Boolean = false): List<SemanticsNode> =
    composeNodes(activity.window.decorView, merged)

/** The same for the Compose views under [root] (a dialog's or a sheet's window). */
@OptIn(ExperimentalComposeUiApi::class)
fun composeNodes(root: View, merged: Boolean = false): List<SemanticsNode> =
    views(root).filterIsInstance<ViewRootForTest>()
        .onEach { it.measureAndLayoutForTest() }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged) }

/** The texts of a Compose screen (see [composeNodes]). */
fun texts(activity: ComponentActivity): List<String> = texts(activity.window.decorView)

/** The texts of the Compose views under [root]. */
fun texts(root: View): List<String> =
    composeNodes(root).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

/**
 * Plays the journey server at HCI_URL (127.0.0.1:8080): each request to /hci is answered with status 200
 * and the text that [answer] gives for the request's body.
 */
fun playJourneyServer(answer: (String) -> String): HttpServer =
    HttpServer.create(InetSocketAddress("127.0.0.1", 8080), 0).apply {
        createContext("/hci") { exchange ->
            val body = answer(exchange.requestBody.readBytes().decodeToString()).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

/**
 * Compiles a server stand-in (stubs/server/[name].java) and starts it in this process with [args], as its start
 * command does; it serves until the test's JVM ends.
 */
fun startStandIn(name: String, vararg args: String) {
    val classes = Files.createTempDirectory("standin").toFile()
    // The jar that holds Gson, as the stand-in's start command names it.
    val gson = File(URI(Gson::class.java.getResource("Gson.class")!!.path.substringBefore("!")))
    val compiled = ToolProvider.getSystemJavaCompiler()
        .run(null, null, null, "-d", classes.path, "-cp", gson.path, "stubs/server/$name.java")
    check(compiled == 0) { "stubs/server/$name.java doesn't compile" }
    val loader = URLClassLoader(arrayOf(classes.toURI().toURL(), gson.toURI().toURL()), ClassLoader.getPlatformClassLoader())
    loader.loadClass(name).getMethod("main", Array<String>::class.java).invoke(null, arrayOf(*args))
}

/**
 * Starts the launcher as Android starts it (with a network from the start if [online]) and closes the first
 * start's tutorial with a tap on its page, after which the main layout comes; [beforeTutorial] runs once the
 * activity is up, before the tap.
 */
fun startLauncher(online: Boolean = false, beforeTutorial: (TalnolorApp) -> Unit = {}): ActivityController<TalnolorApp> {
    val controller = Robolectric.buildActivity(TalnolorApp::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
    if (online) {
        val connectivity = controller.get().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }
    beforeTutorial(controller.setup().get())
    val end = System.currentTimeMillis() + 20_000
    while (ShadowDialog.getLatestDialog() !is TutorialDialog && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
    ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
    return controller
}
