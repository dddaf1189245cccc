/*
 * Keeps named groups of key/value items in a local store as Gson JSON and pushes them to a remote
 * service. fetch upserts one item into its group, loading the group through fetchStorage and
 * writing it back as a StorageEntity. convert walks every stored group on the IO dispatcher, sends
 * each item with putItem and drops it locally through removeItem once the remote side accepts it.
 */
package talnolor

import com.google.gson.reflect.TypeToken
import de.rendavia.mticket.peer.storage.StorageEntity
import java.lang.reflect.Type
import java.util.Date
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class CustomerStorageRepository(
    private val mobileShopSession: MobileShopSession,
    private val storageDao: StorageRepository,
    private val requestHandler: RemoteDataSource,
    private val networkTimeUtils: Clock,
    private val coDispatchers: CoroutineDispatchers,
    private val sharedPrefs: PrefsStore
) : ResponseHandler {

    /**
     * Gson needs a TypeToken to keep the generic element type at runtime; without it the stored
     * items would not be read back as StorageItem objects.
     */
    private val listType: Type = object : TypeToken<MutableList<StorageItem?>?>() {}.type

    override suspend fun fetch(storageName: String, storageItem: StorageItem): LocalGroup {
        val updatedAt = storageItem.updatedDate
        // An item without updatedDate gets the current clock time in updatedAt before it is
        // stored.
        if (updatedAt == null) {
            storageItem.updatedAt = Date(networkTimeUtils.currentTimeMillis())
        }
        return fetchStorage(storageName)?.apply {
            val existingItem = getStorageItem(storageItem.key)
            // Items are matched by key and a match is updated in place, so writes through here
            // keep one item per key in a group.
            if (existingItem == null) {
                this.storageItems.add(storageItem)
            } else {
                existingItem.updatedAt = storageItem.updatedDate
                existingItem.value = storageItem.value
            }
            val entity = toStorageEntity()
            storageDao.fetchToken(entity.storageName, entity.data)
        } ?: LocalGroup(storageName, listOf(storageItem)).also {
            storageDao.saveEntity(it.toStorageEntity())
        }
    }

    override suspend fun parse() {
        storageDao.readEntries()
    }

    override suspend fun convert() {
        withContext(coDispatchers.io()) {
            for (storage in storageDao.getAll()) {
                val localGroup = storage.toLocalModel()
                // Each item is sent on its own, and only accepted items are removed, so rejected
                // ones stay stored for the next run.
                for (item in localGroup.storageItems.toList()) {
                    if (putItem(localGroup.name, item) is ResponseHandler.Result.Accepted<*>) {
                        removeItem(localGroup.name, item)
                    }
                }
            }
        }
    }

    /**
     * Reloads the group instead of using the caller's copy, so each removal builds on the previous
     * one; returns how many items had the key, or 0 when none did or no group exists.
     */
    private suspend fun removeItem(name: String, storageItem: StorageItem): Int {
        val queueItem = fetchStorage(name)
        var removedSize = 0
        queueItem?.apply {
            val size = storageItems.size
            storageItems = storageItems.filterNot { it.key == storageItem.key }
            removedSize = size - storageItems.size
        }
            ?.let {
                // An emptied group is passed to updateEntry by name instead of being written back
                // as an empty list.
                if (it.storageItems.isEmpty()) {
                    storageDao.updateEntry(name)
                } else {
                    val entity = it.toStorageEntity()
                    storageDao.fetchToken(entity.storageName, entity.data)
                }
            }
        return removedSize
    }

    private suspend fun deleteItem(
        name: String,
        storageItem: StorageItem
    ): ResponseHandler.DeleteResult {
        val statusCode = requestHandler.fetchByName(name, storageItem.key).statusCode
        // A 404 is treated the same as a successful delete.
        return if (statusCode == 200 || statusCode == 204 || statusCode == 404) {
            ResponseHandler.DeleteResult.Deleted(1)
        } else {
            ResponseHandler.DeleteResult.Error(HttpResponseStatus(statusCode))
        }
    }

    private suspend fun putItem(name: String, item: StorageItem): ResponseHandler.Result<StorageItem> {
        val unknownErr = "Unknown Error"

        // Check API result
        val postStatusCode = requestHandler.fetchByQuery(
            name,
            ItemParams(item.key, item.value)
        ).statusCode
        // 200 or 204 means the item was taken; any status other than 404 is a rejection carrying
        // the status's message or the fallback text.
        if (postStatusCode == 200 || postStatusCode == 204) {
            return ResponseHandler.Result.Accepted()
        } else if (postStatusCode != 404) {
            val errorStatus = HttpResponseStatus(postStatusCode)
            val errorMsg = errorStatus.exceptionMessage ?: unknownErr
            return ResponseHandler.Result.Rejected(
                item,
                httpResponseStatus = errorStatus,
                message = errorMsg
            )
        }

        // The storage is not known remotely yet, so send it as a new batch.
        val remoteStatusCode = requestHandler.fetchByKey(
            BatchRequest(
                listOf(
                    StorageItemsRequest(
                        storageName = name,
                        items = listOf(ItemParams(item.key, item.value))
                    )
                )
            )
        ).statusCode
        // Only 200 counts as success for the batch upload; a 204 here yields Rejected.
        return if (remoteStatusCode == 200) {
            ResponseHandler.Result.Accepted()
        } else {
            val errorStatus = HttpResponseStatus(remoteStatusCode)
            val errorMsg = errorStatus.exceptionMessage ?: unknownErr
            ResponseHandler.Result.Rejected(
                item,
                httpResponseStatus = errorStatus,
                message = errorMsg
            )
        }
    }

    private suspend fun fetchStorage(key: String): LocalGroup? {
        // Takes only the first emission of the entity flow; the result is null when nothing or
        // null is emitted.
        return storageDao.getEntity(key)
            .firstOrNull()?.toLocalModel()
    }

    private fun StorageEntity.toLocalModel(): LocalGroup {
        return LocalGroup(storageName, JsonUtils.gson.fromJson(data, listType))
    }

    private fun LocalGroup.toStorageEntity(): StorageEntity {
        return StorageEntity(name, JsonUtils.gson.toJson(storageItems))
    }
}
