/*
 * Compares server storage groups with local groups and decides, per name and key, which sync
 * actions to take. diffLists flattens both sides into StorageSyncItem lists. It then walks server
 * items and client-only items in turn, using the last successful sync time to tell new entries
 * from deleted ones. Only a list of actions is returned; nothing is applied here.
 */
package talnolor

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * zoneId is used only to turn local dates into OffsetDateTime values.
 */
class StorageSync(private val zoneId: ZoneId) {

    data class StorageSyncItem(
        val name: String,
        val key: String,
        val value: String,
        val updatedAt: OffsetDateTime,
    ) {
        /**
         * updatedAt becomes epoch milliseconds; one second after the epoch gives 1000.
         */
        fun toStorageEntry(): StorageItem {
            return StorageItem(key, value, updatedAt.toInstant().toEpochMilli())
        }
    }

    data class StorageSyncResult(
        val results: List<SyncAction>,
    )

    /**
     * DeleteOnServer and InsertIntoDatabase hold the server's item, DeleteInDatabase the client's;
     * UpdateOnServer holds the server's item in the first loop and the client's in the second.
     */
    sealed class SyncAction {
        data class DeleteOnServer(val item: StorageSyncItem) : SyncAction()
        data class DeleteInDatabase(val item: StorageSyncItem) : SyncAction()
        data class InsertIntoDatabase(val item: StorageSyncItem) : SyncAction()
        data class UpdateOnServer(val item: StorageSyncItem) : SyncAction()

    }

    /**
     * Entries are matched by name and key together; with duplicates, only the first match is ever
     * compared.
     */
    fun diffLists(
        serverList: List<StorageResponseDto>,
        localList: ArrayList<LocalGroup>,
        lastSuccessfulSyncAt: OffsetDateTime?,
    ): StorageSyncResult {
        // Server timestamps must carry an offset such as +01:00, or parse throws
        // DateTimeParseException.
        val serverItems: List<StorageSyncItem> = serverList.map { serverGroup ->
            val items: List<StorageSyncItem> =
                serverGroup.entries.map { serverEntry ->
                    StorageSyncItem(
                        name = serverGroup.name,
                        updatedAt = OffsetDateTime.parse(
                            serverEntry.updatedAt,
                            DateTimeFormatter.ISO_OFFSET_DATE_TIME
                        ),
                        key = serverEntry.key,
                        value = serverEntry.value
                    )
                }
            items
        }.flatten()
        // Local entries without updatedDate are dropped, so they never yield an action.
        val clientItems = localList.map { localGroup ->
            val entries: List<StorageSyncItem> = localGroup.items.mapNotNull { localEntry ->
                localEntry.updatedDate?.let { date ->
                    StorageSyncItem(
                        name = localGroup.name,
                        updatedAt = date.toInstant().atZone(zoneId).toOffsetDateTime(),
                        key = localEntry.key,
                        value = localEntry.value
                    )
                }
            }
            entries
        }.flatten()

        // Linear search, so the diff grows quadratically with the number of items.
        fun findItem(list: List<StorageSyncItem>, name: String, key: String): StorageSyncItem? {
            return list.firstOrNull { it.name == name && it.key == key }
        }

        val results: List<SyncAction> = buildList {
            serverItems.forEach {
                val clientItem = findItem(clientItems, it.name, it.key)
                val serverDate = it.updatedAt
                // The client lacks the item: whether the server copy is new or was deleted locally
                // depends on its date against the last sync.
                if (clientItem == null) {
                    // not exists on client, we need to insert or delete on server depending on the time.
                    if (lastSuccessfulSyncAt == null) {
                        // The user never synced, we can just insert.
                        add(SyncAction.InsertIntoDatabase(it))
                        return@forEach
                    }

                    // A server date exactly equal to lastSuccessfulSyncAt adds no action.
                    if (serverDate.isAfter(lastSuccessfulSyncAt)) {
                        // new item
                        add(SyncAction.InsertIntoDatabase(it))
                    } else if (serverDate.isBefore(lastSuccessfulSyncAt)) {
                        // that means we encountered a delete on client:
                        add(SyncAction.DeleteOnServer(it))
                    }
                } else if (clientItem.value == it.value) {
                    // OffsetDateTime equality also compares offsets, so the same instant expressed
                    // with another offset still triggers an insert.
                    if (clientItem.updatedAt != serverDate) {
                        // same value but another timestamp: take the server's entry
                        add(SyncAction.InsertIntoDatabase(it))
                    }

                } else {
                    // Equal timestamps with differing values add no action.
                    val clientDate = clientItem.updatedAt
                    // the values differ, the newer one wins
                    if (clientDate.isBefore(serverDate)) {
                        // force insert
                        add(SyncAction.InsertIntoDatabase(it))
                    } else if (clientDate.isAfter(serverDate)) {
                        add(SyncAction.UpdateOnServer(clientItem))
                    }
                }
            }

            // Only client items missing on the server are handled here; matched pairs were decided
            // above.
            clientItems.forEach {
                val serverItem = findItem(serverItems, it.name, it.key)

                if (serverItem == null) {
                    // not on the server
                    if (lastSuccessfulSyncAt == null) {
                        // We havnt sent it yet
                        add(SyncAction.UpdateOnServer(it))
                    } else {
                        // A client date exactly equal to lastSuccessfulSyncAt adds no action.
                        val clientDate = it.updatedAt
                        // if the client date is before last (suc.) syncdate, we deleted it on the server.
                        if (clientDate.isAfter(lastSuccessfulSyncAt)) {
                            add(SyncAction.UpdateOnServer(it))
                        } else if (clientDate.isBefore(lastSuccessfulSyncAt)) {
                            add(SyncAction.DeleteInDatabase(it))
                        }
                    }
                }
            }
        }
        // All server-side decisions come before the client-only ones in the list.
        return StorageSyncResult(results)
    }
}
