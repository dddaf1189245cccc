package talnolor

import android.app.PendingIntent

/** What a live navigation notification shows. */
sealed interface LiveContent {
    val icon: Int
    val title: String
    val text: String?

    /** The ongoing notification of the running navigation. */
    data class Full(
        override val icon: Int,
        override val title: String,
        override val text: String?,
        val contentIntent: PendingIntent?,
        val vibration: List<Long>?,
        val actions: List<Action>,
        val showProgress: Boolean,
        val showTimestamp: Boolean,
    ) : LiveContent

    /** A passing notification, removed after [timeoutAfter] milliseconds. */
    data class Simple(
        override val icon: Int,
        override val title: String,
        override val text: String,
        val timeoutAfter: Long,
        val vibration: List<Long>?,
    ) : LiveContent

    data class Action(val icon: Int, val title: String, val intent: PendingIntent)
}
