/*
 * Reads a fallback push configuration from a raw UTF-8 resource and waits until the trip
 * subscriptions stop loading. It then forwards at most one configuration to the given collector:
 * the first value of the first subscription map, or the fallback when that map is empty.
 */
package talnolor

import android.app.Application
import de.talnolor.android.R
import de.talnolor.utils.parseMyTripsSubscriptionConfiguration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import java.io.BufferedReader
import java.io.InputStreamReader

class MyTripsConfigLoader(
    private val application: Application,
) {
    suspend fun load(collector: FlowCollector<PushConfig?>) {
        val stream = application.resources.openRawResource(R.raw.haf_mytrips_subscription_configuration)
        val parsedConfig = BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8192).use { reader ->
            val text = reader.readText()
            // An empty resource gives a null fallback and is not passed to the parser.
            if (text.isNotEmpty()) parseMyTripsSubscriptionConfiguration(text) else null
        }
        // Wait until the subscription state has finished loading before forwarding updates.
        AppContainer.getInstance().myTrips.isLoading
            .first { loading -> !loading }
        AppContainer.getInstance().myTrips.subscriptions
            .collect(
                SubscriptionConfigFlow(collector, parsedConfig)
            )
    }

    class SubscriptionConfigFlow(
        private val collector: FlowCollector<PushConfig?>,
        private val defaultConfig: PushConfig?,
    ) : FlowCollector<Map<String, PushConfig>> {
        private var hasEmittedInitialValue: Boolean = false

        override suspend fun emit(firstEvent: Map<String, PushConfig>) {
            // Later map updates are ignored, but collection keeps running, so load returns only
            // when the subscriptions flow completes.
            if (hasEmittedInitialValue) return

            hasEmittedInitialValue = true
            collector.emit(firstEvent.values.firstOrNull() ?: defaultConfig)
        }
    }
}
