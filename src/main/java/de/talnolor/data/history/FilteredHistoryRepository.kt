/*
 * Wraps another HistoryRepository and shows a view of it. Reads drop the items the filter rejects
 * and sort lists by the comparator; this covers item lists, single items and their live forms.
 * Writes, restores and revitalization are passed straight to the wrapped repository. The secondary
 * constructor defaults the comparator to HistoryItemComparator, while a null comparator keeps the
 * source order. put is not filtered, so data the filter rejects is still stored but stays hidden
 * from reads here.
 */
package de.talnolor.data.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import de.talnolor.model.Location
import de.talnolor.utils.Revitalizer

open class FilteredHistoryRepository<T>(
    // source
    private val wrappedData: HistoryRepository<T>,
    private val filter: Filter<T>?,
    private val comparator: Comparator<HistoryItem<T>>?
) : HistoryRepository<T> {

    /**
     * Built once at construction; every list the source emits is filtered and sorted again.
     */
    private val filteredLiveItems: LiveData<List<HistoryItem<T>>> =
        mapOnMainThread(wrappedData.liveItems) { it.filterAndSort() }

    override fun getLiveItems(): LiveData<List<HistoryItem<T>>> = filteredLiveItems

    constructor(
        repository: HistoryRepository<T>,
        filter: Filter<T>?
    ) : this(repository, filter, HistoryItemComparator())

    /**
     * A null source list becomes an empty list, and a null filter accepts every item.
     */
    private fun List<HistoryItem<T>>?.filterAndSort(): List<HistoryItem<T>> =
        (this?.filter { filter == null || filter.isAccepted(it) } ?: emptyList())
            .let { if (comparator != null) it.sortedWith(comparator) else it }

    override fun getItems(): List<HistoryItem<T>> = wrappedData.items.filterAndSort()

    /**
     * A rejected item turns into null in the live result rather than being left out.
     */
    override fun createLiveItem(data: T): LiveData<HistoryItem<T>?> =
        mapOnMainThread(wrappedData.createLiveItem(data)) { item ->
            if (filter != null && item != null && !filter.isAccepted(item)) null else item
        }

    override fun getItem(data: T): HistoryItem<T>? {
        return wrappedData.getItem(data)?.let {
            if (filter != null && !filter.isAccepted(it)) null else it
        }
    }

    /**
     * The deleted item is passed through without filtering.
     */
    override fun getDeletedItem(): LiveData<HistoryItem<T>> = wrappedData.deletedItem

    override fun delete(data: T) {
        wrappedData.delete(data)
    }

    override fun deleteAll() {
        // Only items visible through the filter are deleted; items it rejects stay in the wrapped
        // repository.
        for (item in getItems().toMutableList()) // we need a copy of the original list
            wrappedData.delete(item.data)
    }

    override fun finallyRemoveDeletedItem() {
        wrappedData.finallyRemoveDeletedItem()
    }

    override fun restoreDeletedItem() {
        wrappedData.restoreDeletedItem()
    }

    override fun markAsFavorite(data: T, favorite: Boolean): Boolean =
        wrappedData.markAsFavorite(data, favorite)

    override fun reload() {
        wrappedData.reload()
    }

    /**
     * Not filtered: put stores whatever the wrapped repository accepts.
     */
    override fun put(data: T): Boolean = wrappedData.put(data)

    override fun addItems(items: List<T>) {
        wrappedData.addItems(items)
    }

    override fun applyRevitalizedLocations(
        revitalizer: Revitalizer<T>,
        locations: Map<String, Location?>,
        includeFavorites: Boolean
    ) {
        wrappedData.applyRevitalizedLocations(revitalizer, locations, includeFavorites)
    }

    override fun extractLocations(revitalizer: Revitalizer<T>): Map<String, Location> {
        return wrappedData.extractLocations(revitalizer)
    }

    interface Filter<T> {
        fun isAccepted(item: HistoryItem<T>): Boolean
    }
}

// Passes every value of the source through the transformation into a new LiveData.
private fun <X, Y> mapOnMainThread(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> {
    // Setting value must happen on the main thread, and MediatorLiveData only forwards source
    // values while it has an active observer.
    val result = MediatorLiveData<Y>()
    result.addSource(source) { result.value = transform(it) }
    return result
}
