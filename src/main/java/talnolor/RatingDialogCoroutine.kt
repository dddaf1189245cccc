/*
 * Shows a rate-the-app dialog and suspends until it is dismissed, and cancelling the coroutine
 * dismisses it. Each button records the choice through task.storeState: no stores false, yes opens
 * this package's store listing and then stores false, and remind stores true with a date pushed
 * ahead by a configured number of days.
 */
package talnolor

import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.utils.AppUtils
import kotlin.Unit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun ComposeBaseActivity.showRatingDialog(task: RatingReminder) {
    suspendCancellableCoroutine { continuation ->
        val dialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.haf_rate_app_title, getString(R.string.haf_app_name)))
            .setMessage(getString(R.string.haf_rate_app_message, getString(R.string.haf_app_name)))
            .setNegativeButton(R.string.haf_rate_app_no) { _, _ ->
                task.storeState(false, null)
            }
            .setNeutralButton(R.string.haf_rate_app_remind) { _, _ ->
                val date = MyCalendar()
                // The delay comes from SHOW_RATING_REMINDER_DAYS_LATER, so "7" moves the date
                // seven days ahead, while a missing or non-numeric value leaves the delay at 0.
                var days = 0
                if (TalnolorAppConfig.instance.properties.getString("SHOW_RATING_REMINDER_DAYS_LATER", null) != null) {
                    val value = TalnolorAppConfig.instance.properties.getString("SHOW_RATING_REMINDER_DAYS_LATER", null)
                    if (value != null) {
                        try {
                            days = value.toInt()
                        } catch (e: Exception) {
                            // an unparsable value keeps the delay at 0 days
                        }
                    }
                }
                date.addDays(days)
                task.storeState(true, date)
            }
            .setPositiveButton(R.string.haf_rate_app_yes) { _, _ ->
                AppUtils.openPlayStoreForApp(this, packageName, true)
                task.storeState(false, null)
            }
            .setOnDismissListener {
                // Button clicks also dismiss the dialog and so resume the caller here, while a
                // back press resumes it without storing any state.
                continuation.resume(Unit)
            }
            .show()

        continuation.invokeOnCancellation {
            dialog.dismiss()
        }
    }
}
