package de.talnolor.data.history

/**
 * An entry of a history: its data under a key, whether it is a favorite, and when it was last
 * used (most recently used first).
 */
interface HistoryItem<T> {
    val key: String
    val data: T
    val mruTimestamp: Long
    val isFavorite: Boolean
}
