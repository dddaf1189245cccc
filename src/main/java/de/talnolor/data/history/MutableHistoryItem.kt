/*
 * A basic history item whose key and data are fixed, while its favorite flag and MRU timestamp,
 * starting as false and 0, are set through chainable setters.
 */
package de.talnolor.data.history

open class MutableHistoryItem<T>(override val key: String, override val data: T) : HistoryItem<T> {
    private var timestamp: Long = 0
    private var favorite: Boolean = false

    override val mruTimestamp: Long
        get() = timestamp

    override val isFavorite: Boolean
        get() = favorite

    fun setFavorite(favorite: Boolean): MutableHistoryItem<T> {
        this.favorite = favorite
        return this
    }

    fun setMruTimestamp(mruTimestamp: Long): MutableHistoryItem<T> {
        this.timestamp = mruTimestamp
        return this
    }
}
