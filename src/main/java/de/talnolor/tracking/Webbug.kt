/*
 * Keeps one process-wide list of usage trackers and sends every tracking call to each of them.
 * tryEnableTracking builds the list once, only with consent, from the configured tracker types.
 * Each track method turns its arguments into an action and passes it to dispatchToTrackers. That
 * method starts every tracker's session on the first dispatch after enabling. disableTracking ends
 * the sessions and drops the list. The trackers and sessionActive fields are shared by all of
 * these methods, and most of the methods are synchronized on the object.
 */
package de.talnolor.tracking

import android.app.Activity
import android.content.Context
import android.util.Log

import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.utils.userid.UserIdHelper

import talnolor.DestinationInputType
import talnolor.EventKey
import talnolor.EventType
import talnolor.ExternalSource
import talnolor.TrackEventAction
import talnolor.TrackExternalEventAction
import talnolor.TrackScreenAction
import talnolor.UsageEventTracker
import talnolor.ScreenTrackingAction

/**
 * A simple singleton class wrapping the UsageTracker class for a simpler API.
 */
@Suppress("unused")
object Webbug {

    /**
     * A key and value pair passed to the name-based trackEvent overload.
     */
    data class Param(val key: String, val value: String)

    @JvmField
    var trackers: ArrayList<UsageTracker>? = null
    /**
     * Stays false until a dispatch runs with a non-null tracker list, so that dispatch starts the
     * sessions first.
     */
    var sessionActive: Boolean = false


    /**
     * Sessions are ended before the list is dropped, and the flag is reset so that a later enable
     * and dispatch starts fresh sessions.
     */
    @JvmStatic
    @Synchronized
    fun disableTracking() {
        trackers?.forEach { tracker ->
            tracker.endSession()
        }
        trackers = null
        sessionActive = false
    }

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun trackEvent(event: EventType, params: Map<EventKey, String>? = null) = dispatchToTrackers(UsageEventTracker(event, params))

    @JvmStatic
    @Synchronized
    fun trackExternalEvent(source: ExternalSource, name: String, params: Map<String, String>? = null) = dispatchToTrackers(TrackExternalEventAction(source, name, params))

    @JvmStatic
    @Synchronized
    fun trackScreen(activity: Activity, name: String) = dispatchToTrackers(TrackScreenAction(activity, name))

    /**
     * Delegates with the screen's name, so it produces the same action as the string overload.
     */
    @Synchronized
    fun trackScreen(activity: Activity, screen: DestinationInputType) = trackScreen(activity, screen.name)

    @Synchronized
    fun trackExternalScreen(activity: Activity, source: ExternalSource, name: String) = dispatchToTrackers(ScreenTrackingAction(activity, source, name))

    @JvmStatic
    @Synchronized
    fun trackEvent(name: String, vararg params: Param) = dispatchToTrackers(TrackEventAction(name, arrayOf<Param?>(*params))::invoke)

    @JvmStatic
    fun tryEnableTracking(context: Context) {
        // Does nothing while a list already exists, so repeated calls keep the first set of
        // trackers; the list is rebuilt only after disableTracking has set it to null.
        if (TrackingConsent.instance.isEnabled && trackers == null) {
            val list = arrayListOf<UsageTracker>()
            val trackerTypes = context.resources.getStringArray(R.array.haf_configured_trackers)

            // Trackers that get the tracking events limited by User Consent
            list.run {
                // The debug tracker is added whatever tracker types are configured.
                add(DebugTracker(context))
            }

            if (trackerTypes.contains("simple")) {
                list.add(SimpleUsageTracker())
            }
            if (trackerTypes.contains("firebase")) {
                // Reflection returns null if the class is absent or can't be built, and then no
                // Firebase tracker is added.
                createTrackerReflection<UsageTracker>("de.talnolor.tracking.FirebaseTracker", "No valid tracking library for Firebase Analytics", context)?.let {
                    list.add(it)
                }
            }
            if (trackerTypes.contains("external")) {
                list.add(ExternalUsageTracker)
            }
            // The index counts the Piwik entries only
            trackerTypes.filter { it == "piwik" }.forEachIndexed { index, _ ->
                val tracker: UsageTracker? = try {
                    // For example, types ["simple", "piwik", "piwik"] give indices 0 and 1, so the
                    // second Piwik tracker reads the second URL and site ID.
                    val url = context.resources.getStringArray(R.array.haf_piwik_urls)[index]
                    val siteId = context.resources.getIntArray(R.array.haf_piwik_ids)[index]
                    val baseUrl = context.resources.getString(R.string.haf_piwik_base_url)
                    val installationSpecificId: String? =
                        if (MainConfig.instance.getBoolean("TRACKING_PIWIK_USE_UNIQUE_DEVICE_ID", false)) {
                            UserIdHelper.getInstallationSpecificUUID()
                        } else {
                            null
                        }
                    // The tracker class needs a public constructor of exactly (Context, String,
                    // int, String, String); any mismatch throws and is caught by the general
                    // handler below.
                    Class.forName("de.talnolor.tracking.MatomoUsageTracker").asSubclass(UsageTracker::class.java)
                            .getConstructor(Context::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java)
                            .newInstance(context, url, siteId, installationSpecificId, baseUrl)
                } catch (e: ArrayIndexOutOfBoundsException) {
                    // A missing URL or site ID for this index skips only this tracker; the other
                    // Piwik entries are still tried.
                    Log.e("TrackerFactory", "No URL or Site ID specified for Piwik Tracker [$index]", e)
                    null
                } catch (e: Exception) {
                    Log.e("TrackerFactory", "No valid tracking library for Piwik", e)
                    null
                }
                tracker?.let {
                    list.add(it)
                }
            }
            // The list is published only after all trackers are built; sessionActive is not
            // changed here.
            trackers = list
            // Remove the old Piwik runtime info
            context.deleteSharedPreferences("haf_debug_runtime_info_PIWIK")
        }
    }

    /**
     * Runs the action on every tracker, starting their sessions first if no session is active yet
     */
    private fun dispatchToTrackers(action: (UsageTracker) -> Unit) {
        // When trackers is null, nothing runs and the flag below stays false.
        trackers?.forEach {
            if (!sessionActive) {
                // When this flag is set, each tracker's identity is updated just before its
                // session starts.
                if (MainConfig.instance.getBoolean("TRACKING_FORCE_UPDATE_USER_ID_ON_SESSION", false)) {
                    it.updateIdentity()
                }
                it.startSession()
            }
            action(it)
        }
        // An empty but non-null list still marks the session as active.
        sessionActive = trackers != null
    }

    /**
     * Create an tracker through reflection will avoid an ClassNotFoundException
     * when the dependency for it is not part of the build
     */
    private inline fun <reified T : Any> createTrackerReflection(classPath: String, errorMessage: String, context: Context): T? {
        // T must be a supertype of the loaded class, and the class needs a public constructor that
        // takes only a Context; otherwise the exception is logged and null is returned.
        return try {
            Class.forName(classPath).asSubclass(T::class.java)
                    .getConstructor(Context::class.java)
                    .newInstance(context)
        } catch (e: Exception) {
            Log.e("TrackerFactory", errorMessage, e)
            null
        }
    }
}
