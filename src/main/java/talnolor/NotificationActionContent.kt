/*
 * Value holder for a notification action: an icon id, a title and an optional PendingIntent.
 */
package talnolor

import android.app.PendingIntent

data class NotificationActionContent(val icon: Int, val title: String, val pendingIntent: PendingIntent?)
