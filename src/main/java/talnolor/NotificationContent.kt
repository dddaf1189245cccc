/*
 * Sealed notification description with two variants: Expiring, not silent by default and with a
 * timeout defaulting to 30000 ms, and OnGoing, silent by default, with actions and an optional
 * progress indicator.
 */
package talnolor

import android.app.PendingIntent

public sealed interface NotificationContent {
    public abstract val icon: Int
    /**
     * Both variants narrow title and text to String; title is never null.
     */
    public abstract val text: CharSequence?
    public abstract val title: CharSequence

    public data class Expiring(
        override public val title: String,
        override public val text: String?,
        override public val icon: Int,
        val color: Int? = null,
        val onContentAction: PendingIntent?,
        val vibratePattern: List<Long>?,
        val isSilent: Boolean = false,
        public val timeoutIntervalInMillis: Long = 30000,
    ): NotificationContent {
    }

    /**
     * Unlike Expiring, vibratePattern defaults to null here and can be omitted.
     */
    public data class OnGoing(
        override public val title: String,
        override public val text: String?,
        override public val icon: Int,
        val color: Int? = null,
        val onContentAction: PendingIntent?,
        val vibratePattern: List<Long>? = null,
        val isSilent: Boolean = true,
        val actions: List<NotificationActionContent> = emptyList(),
        val showProgress: Boolean = false,
    ): NotificationContent {
    }
}
