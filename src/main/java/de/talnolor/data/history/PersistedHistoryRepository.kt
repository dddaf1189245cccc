/*
 * Keeps history items in an insertion-ordered map loaded from a HistoryStore, and publishes a
 * snapshot list of them through LiveData. Loading rekeys, trims and then publishes; every later
 * change updates the map, republishes the snapshot, and writes or deletes the matching store
 * entries. Public operations are synchronized on the repository. Subclasses decide the key, which
 * data is accepted, how items are created, matched and put, and which items are removable, and
 * they can react when the list gains or loses observers. The last deleted item is held in its own
 * LiveData so it can be restored.
 */
package de.talnolor.data.history

import android.util.Log
import de.talnolor.app.MainConfig
import de.talnolor.model.Location
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.Revitalizer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import java.util.Collections

abstract class PersistedHistoryRepository<T>(internal val store: HistoryStore<T>) :
    HistoryRepository<T> {

    /**
     * Values may be null after loading or after a failed revitalization; rekeyItems removes those
     * entries. Overwriting an existing key keeps its position in the iteration order.
     */
    @JvmField
    val itemsByKey = LinkedHashMap<String, HistoryItem<T>?>()

    protected open fun onObserved() {
    }

    protected open fun onUnobserved() {
    }

    /**
     * Inner so it can call the repository's hooks; it also calls onObserved on each new value
     * while observed, so every refresh reaches the hook.
     */
    inner class ObserverTrackingLiveData<T> : MutableLiveData<T>() {
        override fun onActive() {
            super.onActive()
            onObserved()
        }

        override fun onInactive() {
            super.onInactive()
            onUnobserved()
        }

        override fun setValue(value: T) {
            super.setValue(value)

            if (hasActiveObservers()) {
                onObserved()
            }
        }
    }

    /**
     * -1 disables trimming entirely.
     */
    private val maxItems = MainConfig.instance.getInt("MAX_HISTORY", -1)

    private val itemsLiveData: MutableLiveData<List<HistoryItem<T>>> =
        ObserverTrackingLiveData()

    private val deletedItemLiveData = MutableLiveData<HistoryItem<T>?>()

    override fun getLiveItems(): LiveData<List<HistoryItem<T>>> = itemsLiveData

    override fun getDeletedItem(): LiveData<HistoryItem<T>?> {
        return deletedItemLiveData
    }

    /**
     * Replaced as a whole and never mutated, so getItems can hand it out directly.
     */
    private var items: List<HistoryItem<T>> = emptyList()

    /**
     * Placed after the fields reload uses, since Kotlin runs property initializers and init blocks
     * in declaration order; subclass overrides reached from here run before any subclass property
     * initializers.
     */
    init {
        reload()
    }

    abstract fun getKey(data: T): String

    /**
     * The key always comes from the new data, not from oldItem; only the favorite flag and the MRU
     * timestamp are carried over.
     */
    protected open fun createItem(data: T, oldItem: HistoryItem<T>?): MutableHistoryItem<T> =
        MutableHistoryItem(getKey(data), data).also { newItem ->
            oldItem?.let { item ->
                newItem.setFavorite(item.isFavorite)
                    .setMruTimestamp(item.mruTimestamp)
            }
        }

    /**
     * Create a LiveData from the history item associated with data specified.
     *
     * It is derived from the live items, i.e. it is updated whenever the history changes.
     */
    override fun createLiveItem(data: T): LiveData<HistoryItem<T>?> =
        liveItems.map { getItem(data) }

    @Synchronized
    override fun put(data: T): Boolean {
        // The null check is needed because T may be a nullable type.
        if (data == null || !isAccepted(data)) {
            return false
        }
        val item = createItem(data, getItem(data))
        // Set after copying from the old item, so every put makes the item the most recent one.
        item.setMruTimestamp(DateTimeUtils.getCurrentTimeMillis())
        return putItem(item)
    }

    private fun refreshItems() {
        items = itemsByKey.values.filterNotNull().toList()
        // postValue delivers on the main thread, and several posts before that delivery yield only
        // the last list.
        itemsLiveData.postValue(items)
    }

    private fun rekeyItems() {
        // Drops empty entries and moves items whose key no longer matches their data
        // to the key computed from the data.
        for (oldKey in HashSet(itemsByKey.keys)) {
            val value = itemsByKey[oldKey]
            if (value == null) {
                itemsByKey.remove(oldKey)
                store.deleteItem(oldKey)
                continue
            }
            val newKey = getKey(value.data)
            if (oldKey != newKey) {
                val newItem = createItem(value.data, value)
                itemsByKey[newItem.key] = newItem
                store.storeItem(newItem)
                itemsByKey.remove(oldKey)
                store.deleteItem(oldKey)
            }
        }
    }

    protected open fun isRemovable(item: HistoryItem<T>): Boolean {
        return false
    }

    /**
     * Expects rekeyItems to have run first, so no value is null at the removability check.
     */
    private fun trimItems() {
        val maxHistory = maxItems
        val byKey = itemsByKey
        val existing: MutableList<String> = ArrayList(
            byKey.keys
        )
        for (key in existing) {
            val item = byKey[key]
            if (isRemovable(item!!)) {
                byKey.remove(key)
                store.deleteItem(key)
            }
        }
        // The size check counts favorites too, but favorites are never removed below. Example:
        // limit 2, non-favorites sorted A, B, C plus favorite F keeps A, B and F and removes C.
        if (byKey.size <= maxHistory || maxHistory == -1) {
            return
        }
        val comparator = HistoryItemComparator<T>()
        Collections.sort(existing, Comparator { a, b ->
            comparator.compare(
                byKey[a],
                byKey[b]
            )
        })
        // Keeps the first maxHistory non-favorite items in sort order, removes the others
        var c = 0
        for (i in existing.indices) {
            val item = byKey[existing[i]]
            if (item != null && !item.isFavorite) {
                if (c == maxHistory) {
                    byKey.remove(existing[i])
                    store.deleteItem(existing[i])
                } else {
                    c++
                }
            }
        }
    }

    @Synchronized
    final override fun reload() {
        // Order matters: rekeying needs every loaded item, trimming needs the null entries gone,
        // and publishing comes last.
        itemsByKey.clear()
        for (key in store.keys) {
            itemsByKey[key] = store.loadItem(key)
        }
        rekeyItems()
        trimItems()
        refreshItems()
    }

    @Synchronized
    override fun deleteAll() {
        // Clearing the store first lets reload load nothing and publish an empty list.
        store.clear()
        reload()
    }

    @Synchronized
    override fun delete(data: T) {
        if (data == null) {
            return
        }
        // Uses the plain key, not getItem, so subclasses that match by other means still delete by
        // key.
        val key = getKey(data)

        // Holds the removed item, or null if the key was absent, so restoreDeletedItem can undo
        // the deletion.
        deletedItemLiveData.postValue(itemsByKey[key])
        itemsByKey.remove(key)
        refreshItems()
        store.deleteItem(key)
    }

    @Synchronized
    override fun markAsFavorite(data: T?, favorite: Boolean): Boolean {
        if (data == null) {
            return false
        }
        // Returns true only when the favorite state changed and putItem accepted the item. If only
        // the data differs, the item is updated but false is returned. Any update also makes the
        // item the most recent.
        val oldItem = getItem(data)
        // Favorize this entry, thus potentially adding a new entry.
        return if (oldItem != null || favorite) {
            // Only update this item if its favorite state or its data changes.
            val dataEquals = oldItem?.data == data
            val mruChanged = oldItem?.let { favorite != it.isFavorite } ?: true
            if (mruChanged || !dataEquals) {
                val newItem = createItem(data, oldItem)
                newItem.setFavorite(favorite)
                newItem.setMruTimestamp(DateTimeUtils.getCurrentTimeMillis())
                putItem(newItem) && mruChanged
            } else {
                false
            }
        } else {
            // Do not create unnecessary history entries when unfavorizing non-history items.
            false
        }
    }

    protected open fun isAccepted(data: T): Boolean { return true }

    protected open fun putItem(item: HistoryItem<T>): Boolean {
        return replaceItem(null, item)
    }

    @Synchronized
    override fun addItems(items: List<T>) {
        var c = 0L
        // Walks the list backwards, so for new accepted items [A, B, C] C gets timestamp 0, B 1
        // and A 2; these small counts rank below the current-time timestamps that put sets.
        // Existing keys are skipped, and the list is republished only if something was added.
        for (i in items.indices.reversed()) {
            val item = items[i]
            if (!isAccepted(item)) {
                continue
            }
            val key = getKey(item)
            if (itemsByKey.containsKey(key)) {
                continue
            }

            var newItem = createItem(item, null)
            newItem.setMruTimestamp(c++)
            itemsByKey[newItem.key] = newItem
            store.storeItem(newItem)
        }
        if (c > 0) {
            refreshItems()
        }
    }

    @Synchronized
    override fun getItems(): List<HistoryItem<T>> {
        return items
    }

    @Synchronized
    override fun getItem(data: T?): HistoryItem<T>? {
        if (data == null) {
            return null
        }
        return itemsByKey[getKey(data)]
    }

    /**
     * Returns false and changes nothing if the data is rejected. Example: an old key "x" and a new
     * key "y" remove "x" from the map and the store before "y" is stored; identical keys only
     * overwrite.
     */
    protected fun replaceItem(oldData: HistoryItem<T>?, newItem: HistoryItem<T>): Boolean {
        if (!isAccepted(newItem.data)) {
            return false
        }
        val newKey = newItem.key
        val oldKey = oldData?.key?.takeIf { it != newKey }
        if (oldKey != null) {
            itemsByKey.remove(oldKey)
        }
        itemsByKey[newKey] = newItem
        refreshItems()
        if (oldKey != null) {
            store.deleteItem(oldKey)
        }
        store.storeItem(newItem)
        return true
    }

    @Synchronized
    override fun finallyRemoveDeletedItem() {
        deletedItemLiveData.postValue(null)
    }

    @Synchronized
    override fun restoreDeletedItem() {
        // Reads the current value, so a deletion posted but not yet delivered is not visible here.
        // If the key is already present again, nothing is restored and the stored item is kept.
        val item = deletedItemLiveData.value ?: return
        val itemKey = getKey(item.data)
        if (itemsByKey.containsKey(itemKey)) {
            return
        }
        deletedItemLiveData.postValue(null)
        putItem(item)
    }

    @Synchronized
    override fun extractLocations(revitalizer: Revitalizer<T>): Map<String, Location> {
        // Works on the current snapshot and collects every item into one map, so entries under the
        // same key end up as one.
        val locations = HashMap<String, Location>()
        for (item in items) {
            val data = item.data
            revitalizer.extractLocations(data, locations)
        }
        return locations
    }

    @Synchronized
    override fun applyRevitalizedLocations(
        revitalizer: Revitalizer<T>,
        locations: Map<String, Location>,
        onlyUpdate: Boolean
    ) {
        // Each item is handled in one of three ways: an unchanged reference is kept, changed
        // accepted data is stored under the old key with its favorite flag and timestamp, and null
        // or rejected data nulls the entry. The closing rekeyItems then moves changed keys and
        // deletes the nulled entries from the map and the store.
        if (locations.isEmpty()) {
            return
        }
        for (item in items) {
            val oldData = item.data
            val newData = revitalizer.applyRevitalizedLocations(oldData, locations, onlyUpdate)
            if (newData != null && isAccepted(newData)) {
                if (newData !== oldData) {
                    val newItem = createItem(newData, item)
                    itemsByKey[item.key] = newItem
                    store.storeItem(newItem)
                }
            } else {
                itemsByKey[item.key] = null
                if (newData != null) {
                    Log.e(
                        "History",
                        "Revitalized item is not applicable for history: " + getKey(newData)
                    )
                }
            }
        }
        rekeyItems()
        refreshItems()
    }
}
