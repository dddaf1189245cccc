/*
 * Builds a mapper that casts its argument to a list and returns the first element as a
 * HistoryItem, or null when empty.
 */
package talnolor

import de.talnolor.data.history.HistoryItem

val FirstHistoryItemMapper = fun(): (Any) -> HistoryItem<*>? {
    return { items: Any -> (items as List<*>).firstOrNull() as HistoryItem<*>? }
}
