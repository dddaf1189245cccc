package talnolor

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.talnolor.app.MainConfig
import de.talnolor.data.tracking.TrackingDatabase
import de.talnolor.utils.AppUtils
import de.talnolor.utils.logger.RequestLogger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A page of the debug info: the lines it loads, one under the other, in a scrolling text that can
 * be selected and copied. The lines are loaded off the main thread each time the page's view is
 * created.
 */
abstract class DebugInfoPage : Fragment() {

    /** The page's lines; an empty list leaves the page empty. */
    abstract fun loadLines(context: Context): List<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = AppUtils.dpToPx(context, 16)
        return ScrollView(context).apply {
            addView(TextView(context).apply {
                setPadding(padding, padding, padding, padding)
                setTextIsSelectable(true)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appContext = view.context.applicationContext
        viewLifecycleOwner.lifecycleScope.launch {
            val lines = withContext(Dispatchers.IO) { loadLines(appContext) }
            showLines(view, lines)
        }
    }

    protected fun showLines(view: View, lines: List<String>) {
        ((view as ScrollView).getChildAt(0) as TextView).text = lines.joinToString("\n")
    }
}

/**
 * The requests that the request logger holds, as it lists them; the list follows new requests. A
 * tap on a request opens its details (the logger's [RequestLogger.open], the request log).
 */
class DebugLoggingPage : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return ScrollView(context).apply { addView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = (view as ScrollView).getChildAt(0) as LinearLayout
        val padding = AppUtils.dpToPx(view.context, 16)
        RequestLogger.instance.getRequestsList().observe(viewLifecycleOwner) { ids ->
            list.removeAllViews()
            for (id in ids) {
                list.addView(TextView(view.context).apply {
                    text = id
                    setPadding(padding, padding / 2, padding, padding / 2)
                    setOnClickListener {
                        viewLifecycleOwner.lifecycleScope.launch {
                            val entry = withContext(Dispatchers.IO) { RequestLogger.instance.getRequest(id) }
                            entry?.let { RequestLogger.instance.open(requireActivity(), it) }
                        }
                    }
                })
            }
        }
        RequestLogger.instance.refreshLogsList()
    }
}

/**
 * The runtime information that parts of the app store in the preference files named
 * "haf_debug_runtime_info_<part>": per part its name, then its keys with their values.
 */
class DebugRuntimePage : DebugInfoPage() {

    override fun loadLines(context: Context): List<String> = debugRuntimeInfoLines(context)
}

/** The runtime information as the debug info shows it (and the request log shares it), line by line. */
fun debugRuntimeInfoLines(context: Context): List<String> {
    val names = File(context.applicationInfo.dataDir, "shared_prefs").list()
        ?.filter { it.startsWith("haf_debug_runtime_info_") }
        ?.map { it.removeSuffix(".xml") }
        ?.sorted()
        .orEmpty()
    return names.flatMap { name ->
        val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        listOf(name.removePrefix("haf_debug_runtime_info_")) + prefs.all.map { (key, value) -> "  $key: $value" }
    }
}

/** What the installed app is: its id, version, flavor and whether it is a debug build, and the system's API level. */
class DebugBuildInfoPage : DebugInfoPage() {

    override fun loadLines(context: Context): List<String> = listOf(
        "Application id: ${AppUtils.getApplicationId()}",
        "Version: ${AppUtils.getAppVersionName(true).orEmpty()}",
        "Flavor: ${AppUtils.getFlavor()}",
        "Debug: ${AppUtils.isDebug()}",
        "Library: ${AppUtils.isLibrary()}",
        "Android API level: ${Build.VERSION.SDK_INT}",
    )
}

/** The versions that the configuration names (RWL and release) and the Play services version. */
class DebugLibVersionsPage : DebugInfoPage() {

    override fun loadLines(context: Context): List<String> = listOf(
        "RWL: ${MainConfig.instance.getString("VERSION_RWL", "")}",
        "Release: ${MainConfig.instance.getString("VERSION_TALNOLOR_RELEASE", "")}",
        "Play services: ${AppUtils.getPlayServicesVersion(context)}",
    )
}

/** The usage events that the debug tracker recorded, each with its parameter and time. */
class DebugTrackingPage : DebugInfoPage() {

    override fun loadLines(context: Context): List<String> =
        TrackingDatabase.getInstance(context).trackingEventDao().loadAll().map { event ->
            "${event.timestamp} ${event.trackingKey} ${event.parameter}"
        }
}
