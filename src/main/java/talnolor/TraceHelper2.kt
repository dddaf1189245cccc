/*
 * Ends the current Android trace section, which needs a matching beginSection earlier on the same
 * thread. A companion extension copies a JourneyRequestConfig's fields into a JourneyRequest, with
 * the maximum journey count taken from feature flags.
 */
package talnolor

import android.os.Trace

class TraceHelper2 {
    fun endSection() {
        Trace.endSection()
    }

    companion object {
        /** Builds the request, including the configured maximum journey count for station tables. */
        @JvmStatic
        val JourneyRequestConfig.toRequest: JourneyRequest
            get() = JourneyRequest(
                location,
                dateTime,
                promptRequestChange,
                flags,
                locations,
                tariffRequest,
                travelClass,
                journey,
                stop,
                FeatureFlags.config.getInt("STATIONTABLE_REQUEST_MAX_JOURNEY", 0)
            )
    }
}
