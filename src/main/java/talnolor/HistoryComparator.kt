/*
 * Orders history items newest first by comparing their MRU timestamps in reverse.
 */
package talnolor

import de.talnolor.data.history.HistoryItem
import java.util.Comparator

class HistoryComparator<T> : Comparator<HistoryItem<T>> {
    override fun compare(o1: HistoryItem<T>, o2: HistoryItem<T>) = compareValues(o2.mruTimestamp, o1.mruTimestamp)
}
