package talnolor

import android.text.TextUtils
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import de.talnolor.app.menu.BottomMenuManager
import de.talnolor.app.menu.MoreMenuManager
import de.talnolor.model.MapInstance
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

class ServerInfoTask(activity: ComposeBaseActivity) : StartupTask(activity) {

    private val prefKey = "SERVER_INFO_KEYS"

    override suspend fun execute() {
        val config = TalnolorAppConfig.instance

        val additionalServerKeys: List<String> =
            if (config.properties.getString(prefKey, null) != null && !TextUtils.isEmpty(config.properties.getString(prefKey, null))) {
                config.properties.getString(prefKey, null).split(",")
            } else {
                emptyList()
            }

        // The spinner appears only after half a second. If the update finishes sooner, job.cancel
        // runs during the delay and no dialog is ever shown.
        var job = CoroutineScope(activity.lifecycleScope.coroutineContext + Dispatchers.Main).launch {
            delay(0.5.seconds)
            val dialog =
                AlertDialog.Builder(activity)
                    .also {
                        // Not cancelable, so the user cannot dismiss it while the update runs.
                        it.setCancelable(false)
                        it.setView(ProgressBar(activity))
                    }
                    .create()
            dialog.show()

            try {
                awaitCancellation()
            } finally {
                dialog.dismiss()
            }
        }

        val appContainer = AppContainer.getInstance()
        // Events info is fetched only when the events screen is in the bottom or more menu.
        val eventsInfo =
            if (BottomMenuManager.hasFeature(Screen2.Events2) ||
                MoreMenuManager.hasFeature(Screen2.Events2)
            ) {
                appContainer.eventGroupConfigs
            } else {
                null
            }
        val mapLayersInfo =
            if (TalnolorAppConfig.instance.getBoolean("MAP_USE_SERVER_LAYERS", false)) {
                appContainer.mapConfigs
            } else {
                null
            }

        // Disabled optional configurations are null and are dropped by listOfNotNull; the
        // additional keys are the configuration ids asked for besides them. The repository keeps
        // the server's parts as products, product filters, option configs (both request filters
        // come with the primary one) and extra configs (network map groups).
        appContainer.updateConfigurations(
            listOfNotNull(
                appContainer.productConfigs,
                appContainer.productFilters,
                appContainer.primaryOptionConfig,
                appContainer.extraConfigs,
                appContainer.connectionGroupConfigs,
                eventsInfo,
                mapLayersInfo,
            ).toTypedArray(),
            additionalServerKeys,
        )

        if (AppUtils.isDebug()) {
            // The stored server info holds the map instances; it is there once an update succeeded.
            withTimeoutOrNull(1.seconds) { appContainer.configSource.source.first() }
                ?.mapInstances
                ?.forEach(MapInstance::dump)
        }

        // Stops the delayed spinner or dismisses the one already shown.
        job.cancel()
    }
}
