/*
 * Function that ignores its list argument and returns whatever the repository holds under the
 * fixed key.
 */
package talnolor

import de.talnolor.data.history.PersistedHistoryRepository

class HistoryItemLookup(
    @JvmField val repository: PersistedHistoryRepository,
    @JvmField val key: Any
) : UnaryFunction<List<*>, Any?> {
    override fun invoke(t: List<*>): Any? {
        return repository.getItem(key)
    }
}
