/*
 * Converts a history item holding a SmartLocation to and from a serializable snapshot of its key,
 * data, favorite flag and recency timestamp.
 */
package de.talnolor.data.history

import kotlinx.serialization.Serializable

@Serializable
class SerializableHistoryItem(
    val key: String,
    val data: SmartLocation,
    val isFavorite: Boolean,
    val mruTimestamp: Long
) {
    constructor(item: HistoryItem<SmartLocation>) : this(
        item.key, item.data,
        item.isFavorite,
        item.mruTimestamp
    )

    /**
     * Favorite and timestamp are set after construction.
     */
    fun toItem(): HistoryItem<SmartLocation> {
        val item = MutableHistoryItem(key, data)
        item.setFavorite(isFavorite)
        item.setMruTimestamp(mruTimestamp)
        return item
    }
}
