/*
 * Room row for a stored message: its id, nullable from and to values, type, interval, optional
 * title, content, optional actions, plus last-shown, last-cancel and never-show-again history.
 */
package de.rendavia.mticket.messages

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room maps each constructor property to a stored_message column keyed by the unique id, and only
 * the nullable properties may be stored as null.
 */
@Entity(tableName = "stored_message")
internal data class MessageEntity(
    @PrimaryKey val id: String,
    val from: Long?,
    val to: Long?,
    val type: String,
    val interval: String,
    val title: String?,
    val content: String,
    val actions: String?,
    val historyLastShownTimestamp: Long?,
    val historyLastShownSessionId: String?,
    val historyLastCancelTimestamp: Long?,
    val historyLastCancelSessionId: String?,
    val historyNeverShowAgain: Boolean,
)
