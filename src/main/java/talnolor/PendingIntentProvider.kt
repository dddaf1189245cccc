package talnolor

import android.app.PendingIntent

/** The app's intents that the live navigation's notification opens. */
interface PendingIntentProvider {
    /** Opens the live navigation of the current connection. */
    val liveNavigationIntent: PendingIntent

    /** Searches alternatives to the current connection. */
    val alternativesIntent: PendingIntent
}
