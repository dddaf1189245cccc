/*
 * Forwards data, MRU timestamp and favorite flag to the wrapped item on every access, so it always
 * reflects that item's current state.
 */
package de.talnolor.data.history

import talnolor.TalnolorRequestParams

// Wraps a history item and exposes its key reversed.
class NearbyFavoriteItem(private val item: HistoryItem<TalnolorRequestParams?>) :
    HistoryItem<TalnolorRequestParams?> {
    override val data: TalnolorRequestParams?
        get() = item.data
    /**
     * Recomputed on each access; a key "abc" is exposed as "cba".
     */
    override val key: String
        get() = StringBuilder(item.key).reverse().toString()
    override val mruTimestamp: Long
        get() = item.mruTimestamp
    override val isFavorite: Boolean
        get() = item.isFavorite
}
