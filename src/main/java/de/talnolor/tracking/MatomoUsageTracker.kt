/*
 * Sends usage data through a Tracker built from the given URL, site id and optional API URL on the
 * shared TrackerSingleton instance. The constructor caches the app version and, when a token is
 * supplied, stores it as the visitor's user id. startSession opens a fresh session carrying
 * platform, OS and app-version dimensions and mirrors runtime values into a preferences file.
 * Screens and events are then sent as TrackMe records, and endSession resets the dispatcher when
 * it is idle.
 */
package de.talnolor.tracking

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import talnolor.CustomDimensions
import talnolor.Logger2
import talnolor.Screen
import talnolor.Tracker
import talnolor.TrackerBuilder
import talnolor.TrackerConstants
import talnolor.TrackerSingleton
import talnolor.TrackMe
import java.util.HashMap
import java.util.UUID

class MatomoUsageTracker(context: Context, url: String, id: Int, token: String? = null, apiUrl: String? = null) :
    UsageTracker {

    private val tracker: Tracker
    private val appVersion: String?
    private val preferences: SharedPreferences

    init {

        val trackerBuilder = TrackerBuilder(url, id)
        trackerBuilder.setApiUrl(apiUrl)
        val matomo = TrackerSingleton.getInstance(context)
        tracker = trackerBuilder.build(matomo)

        // The value stays "unknown" only when the package lookup fails; once the package is found,
        // its versionName replaces it even if that is null.
        var version: String? = "unknown"
        try {
            version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        appVersion = version
        preferences = context.getSharedPreferences("haf_debug_runtime_info_PIWIK", Context.MODE_PRIVATE)

        // Setup Visitor
        if (token != null) {
            // The token goes both into visitor field 21 and into the tracker's stored
            // tracker.userid, the same two places that updateIdentity overwrites.
            tracker.visitor.set(21, token)
            tracker.sharedPreferences.edit().putString("tracker.userid", token).apply()
        }
    }

    override fun startSession() {
        tracker.resetSession()
        val customDimensions = CustomDimensions()
        customDimensions.set(1, "Platform", "Android")
        customDimensions.set(2, "OS version", Build.VERSION.RELEASE)
        customDimensions.set(3, "App version", appVersion)

        val trackMe = TrackMe()
        // The three dimensions go out as a single string in field 9 of the session's opening
        // record.
        trackMe.set(9, customDimensions.toString())
        tracker.track(trackMe)

        // Save runtime values to shared preferences
        preferences.edit()
            .putString("Name", tracker.name)
            .putString("UserId", tracker.visitor.get(21))
            .putString("VisitorId", tracker.visitor.get(5))
            .putString("APIUrl", tracker.apiUrl)
            .apply()
    }

    override fun endSession() {
        // This runs only when tracking is not opted out and the dispatcher is idle; it then zeroes
        // the retry count and releases the worker.
        if (!tracker.optOut && !tracker.dispatcher.isRunning) {
            tracker.dispatcher.retryCount = 0
            tracker.dispatcher.worker.release()
        }
    }

    override fun updateIdentity() {
        val id = UUID.randomUUID().toString()
        tracker.visitor.set(21, id)
        tracker.sharedPreferences.edit().putString("tracker.userid", id).apply()
    }

    override fun trackScreen(activity: Activity, name: String) {
        val screen = Screen()
        val dimensions = CustomDimensions()
        val dimensionUpdate = HashMap<Int, String?>()
        val trackMe = TrackMe(screen.baseTrackMe)
        if (name != null) {
            trackMe[3] = name
            trackMe[4] = name
        } else {
            throw IllegalArgumentException("Screen tracking requires a non-empty path")
        }
        trackMe[13] = null
        trackMe[14] = null
        if (dimensions.sequences.size > 0) {
            trackMe[23] = dimensions.toString()
        }
        for ((key, value) in dimensionUpdate) {
            if (key < 1) {
                Logger2.tag(TrackerConstants.LOGGER_TAG)
                Logger2.debug("dimensionId should be great than 0 (arg: %d)", key)
                continue
            }
            var truncatedValue = value
            if (truncatedValue != null && truncatedValue.length > 255) {
                truncatedValue = truncatedValue.substring(0, 255)
                Logger2.tag(TrackerConstants.LOGGER_TAG)
                Logger2.warning("dimensionValue was truncated to 255 chars.")
            }
            if (truncatedValue != null && truncatedValue.isEmpty()) {
                truncatedValue = null
            }
            trackMe.setString("dimension" + key, truncatedValue)
        }
        tracker.track(trackMe)
    }

    override fun trackEvent(name: String, eventParams: Map<String, String>?) {
        val screen = Screen()

        // Event parameters collapse into one entry: null or empty gives "-", a single parameter
        // gives just its value, and several give "key: value" pairs joined by "; ", so {a=1, b=2}
        // becomes "a: 1; b: 2".
        val entry = eventParams?.let { params ->
            if (params.isNotEmpty()) {
                if (params.size == 1) {
                    params.values.first()
                } else {
                    params.map { "${it.key}: ${it.value}" }.joinToString(separator = "; ").trim()
                }
            } else {
                "-"
            }
        } ?: "-"

        val trackMe = TrackMe(screen.baseTrackMe)
        trackMe[3] = null
        trackMe[36] = name
        trackMe[37] = entry
        trackMe[38] = null
        tracker.track(trackMe)
    }
}
