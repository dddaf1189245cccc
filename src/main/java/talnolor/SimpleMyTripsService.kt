/*
 * Keeps trip items in an item store and exposes a flow of stored items that drops outdated ones,
 * deleting them from the store on each emission. Saves, deletes and the cleanup all take one
 * mutex, so their store writes do not interleave. Items are written and removed by title, while
 * observation looks them up by a connection's checksum.
 */
package talnolor

import de.talnolor.model.Connection
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

@OptIn(ExperimentalCoroutinesApi::class)
open class SimpleMyTripsService(
    private val itemStore: ItemStore<TripItem>
) : MapDataRepository {
    /**
     * Not reentrant, so code already holding it must not call save, delete or removeOutdated.
     */
    private val mutex = Mutex()

    // Stored items; outdated ones are removed from the store on every change
    private val items = itemStore.allItems
        .mapLatest { removeOutdated(it, Clock.System.now()).notOutdated }

    /**
     * Both wrappers receive the already-cleaned items flow, not the raw store contents.
     */
    private val refresher = MyTripsFlow(items, this)

    private val itemsView = MyTripsFlowMapper(items)

    final override val config: MyTripsFlowMapper
        get() = itemsView

    final override val status: MyTripsFlow
        get() = refresher

    override suspend fun save(data: TripItem) {
        upsertItem(data)
    }

    override suspend fun delete(data: TripItem) {
        deleteItem(data)
    }

    /**
     * A null emission stands for no item under that checksum.
     */
    final override fun observe(connection: Connection): Flow<TripItem?> = itemStore.observe(connection.checksum)
    final override fun observeAvailability(connection: Connection): Flow<Boolean> {
        return itemStore.contains(connection.checksum)
    }

    private suspend fun deleteItem(item: TripItem) {
        mutex.withLock {
            itemStore.remove(item.title)
        }
    }

    private suspend fun upsertItem(item: TripItem) {
        mutex.withLock {
            itemStore.put(item.title, item)
        }
    }

    /**
     * Partitions and deletes under the lock in one step, so no save can land between the check and
     * the removal. The store is only touched when at least one item is outdated, and then all of
     * them are removed in one call.
     */
    open suspend fun removeOutdated(items: List<TripItem>, atTime: Instant): ItemCleanupPartition {
        return mutex.withLock {
            val result = partitionByTime(items, atTime)
            if (result.outdated.isNotEmpty()) {
                itemStore.removeAll(result.outdated.map { it.title })
            }
            result
        }
    }

    // An item is outdated once its end time is not after atTime
    internal fun partitionByTime(
        itemList: List<TripItem>,
        atTime: Instant
    ): ItemCleanupPartition {
        val outdated = mutableListOf<TripItem>()
        val notOutdated = mutableListOf<TripItem>()
        for (item in itemList) {
            // A null category keeps the item. A category equal to atTime counts as outdated
            // because <= holds.
            if (item.category?.let { it <= atTime } == true) {
                outdated.add(item)
            } else {
                notOutdated.add(item)
            }
        }
        return ItemCleanupPartition(
            outdated,
            notOutdated
        )
    }

    data class ItemCleanupPartition(
        val outdated: List<TripItem>,
        val notOutdated: List<TripItem>
    )
}
