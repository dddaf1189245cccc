/*
 * Channel settings in which only name and description vary. id and importance are fixed, so the
 * generated equals compares only name and description, while hashCode and toString also include
 * the constants.
 */
package talnolor

import android.app.NotificationManager

data class NotificationChannelConfiguration(
    val name: String,
    val description: String,
) {
    val id: String = "live_navigation_notification_channel"
    val importance: Int = NotificationManager.IMPORTANCE_DEFAULT

    override fun hashCode(): Int =
        ((id.hashCode() * 31 + name.hashCode()) * 31 + importance) * 31 + description.hashCode()

    override fun toString(): String =
        "NotificationChannelConfiguration(id=$id, name=$name, importance=$importance, description=$description)"
}
