package talnolor

import de.talnolor.app.MainConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Prompt the user to rate this application.
 */
class RatingReminder(activity: ComposeBaseActivity) : StartupTask(activity) {

    override suspend fun execute() {
        // Only run once during an app's runtime
        if (!isEnabled) return
        isEnabled = false

        val preferences = Preferences.getMap(PREF_FILE_NAME)
        val config = MainConfig.instance
        // A missing or non-numeric setting counts as 0, which disables the reminder unless a
        // stored flag says otherwise.
        val reminderStarts = if (config.properties.getString("SHOW_RATING_REMINDER_STARTS", null) != null) {
            val value = config.getString("SHOW_RATING_REMINDER_STARTS")
            try {
                value.toInt()
            } catch (e: NumberFormatException) {
                0
            }
        } else {
            0
        }
        // A stored flag, once set through storeState, takes precedence over the configured start
        // count.
        val enabled = if (preferences.prefs.contains(PREF_ENABLED)) {
            java.lang.Boolean.parseBoolean(preferences.get(PREF_ENABLED))
        } else {
            reminderStarts > 0
        }

        if (! enabled) return

        // increment number of starts
        val starts = (preferences.get(PREF_NUMBER_OF_STARTS)?.toInt() ?: 0) + 1
        preferences.put(PREF_NUMBER_OF_STARTS, "$starts")

        val showNext = preferences.get(PREF_SHOW_NEXT)
                ?.let { MyCalendar.parse(it) }

        val config2 = MainConfig.instance
        val reminderStarts2 = if (config2.properties.getString("SHOW_RATING_REMINDER_STARTS", null) != null) {
            val value = config2.getString("SHOW_RATING_REMINDER_STARTS")
            try {
                value.toInt()
            } catch (e: NumberFormatException) {
                0
            }
        } else {
            0
        }

        // The dialog shows on exactly the configured start, e.g. the 5th start for a setting of 5,
        // or once a stored showNext time has passed.
        if (starts == reminderStarts2 ||
                (showNext != null && showNext.toEpochMillis() < MyCalendar().toEpochMillis())) {
            // The dialog touches UI, so it must run on the main thread.
            withContext(Dispatchers.Main) {
                activity.showRatingDialog(this@RatingReminder)
            }
        }
    }

    /**
     * Set whether this use case is enabled and if not, when it may be run the next time.
     *
     * @param enabled  Whether this use case is enabled or disabled
     * @param showNext When this use case may be shown again; `null` removes the stored time.
     */
    fun storeState(enabled: Boolean, showNext: MyCalendar?) {
        val preferences = Preferences.getMap(PREF_FILE_NAME)
        preferences.put(PREF_ENABLED, "$enabled")

        // Removing the key means no time-based retry; only the start count can trigger the dialog
        // again.
        if (showNext == null) {
            preferences.removeKey(PREF_SHOW_NEXT)
        } else {
            preferences.put(PREF_SHOW_NEXT, showNext.format(false))
        }
    }

    companion object {
        private const val PREF_FILE_NAME = "rating"

        /**
         * Whether the "rate this app" dialog shall be shown to the user.
         */
        private const val PREF_ENABLED = "enabled"

        /**
         * How often the user started this app.
         */
        private const val PREF_NUMBER_OF_STARTS = "numberofstarts"

        /**
         * Earliest time at which the "rate this app" dialog may be shown again to the user.
         */
        private const val PREF_SHOW_NEXT = "showNext"

        @JvmStatic
        var isEnabled = true
    }
}
