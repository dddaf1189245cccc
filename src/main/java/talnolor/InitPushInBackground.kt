/*
 * Runs a background push sync. It updates the push configuration, syncs settings, subscriptions
 * and trips, and then records the sync time in the PUSH preference store. An exception in any of
 * these steps is printed and ends the function, so the later steps run only after a complete sync.
 * Those steps drop stale connection reminders on older Android versions and store the current push
 * user id and registration id in a private debug preferences file.
 */
package talnolor

import android.content.Context
import android.os.Build
import android.text.format.DateUtils
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.MyTripsUtils
import de.talnolor.utils.toEpochMilliseconds
import kotlinx.datetime.TimeZone

suspend fun initPushInBackground(sync: MyTripsRssService, job: TripSyncJob) {
    try {
        MyTripsUtils.updatePushConfiguration(sync, job.activity)
        sync.syncSettings()
        sync.syncSubscriptions()

        TripSyncJob.loadAndSaveTrips(job, sync)

        // The timestamp is stored as the decimal string of the current time in milliseconds.
        Preferences.getStore("PUSH").put("LAST_SYNC_TIME", DateTimeUtils.getCurrentTimeMillis().toString())
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }

    val context: Context = job.activity

    // Below SDK 34, connection reminders whose departure lies more than two hours in the past are cancelled
    if (Build.VERSION.SDK_INT < 34) {
        val config = TalnolorAppConfig.instance
        if (config.getBoolean("DETAILS_REMINDERS_ENABLED", false)) {
            val scheduler = ConnectionAlertScheduler.getInstance(context.applicationContext)
            val reminders = ArrayList<AlertRequest>()

            // The scheduler is locked only while reading the stored alerts; cancellation happens
            // outside the lock.
            synchronized(scheduler) {
                val store = scheduler.store

                // Every key in the alert preferences is treated as a String alert id, and ids with
                // no stored alert or with other alert options are skipped.
                for (id in store.alertPrefs.getAllKeys()) {
                    val alert = store.find(id as String)
                    if (alert != null && AlertRequest.AlertOptions.CONNECTION_REMINDER == alert.alertOptions) {
                        reminders.add(alert)
                    }
                }
            }

            for (x in reminders) {
                val departure = x.connection.departureDate.withSlot(
                    x.connection.getDepartureLocation().departureTime
                )

                // A positive diff means the departure lies in the past, measured in the system
                // default time zone. A departure at 13:00 checked at 15:30 gives 2.5 hours and is
                // cancelled, while exactly 2 hours is kept because the test is strict.
                val diff = DateTimeUtils.now().toEpochMilliseconds() -
                    departure.toEpochMilliseconds(TimeZone.currentSystemDefault())
                if (diff > 2 * DateUtils.HOUR_IN_MILLIS) {
                    ConnectionAlertScheduler.getInstance(context.applicationContext)
                        .cancelAlert(x)
                }
            }
        }
    }

    val prefs = job.activity.getSharedPreferences(
        "haf_debug_runtime_info_PUSH",
        Context.MODE_PRIVATE
    )
    val editor = prefs.edit()
    editor.putString(
        "UserId",
        PushRegistrationHandler.instance.getUserId(job.activity)
    )
    editor.putString(
        "RegistrationId",
        PushRegistrationHandler.instance.getRegistrationId(job.activity)
    )
    editor.apply()
}
