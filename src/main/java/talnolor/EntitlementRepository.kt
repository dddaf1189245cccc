package talnolor

import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementContent
import de.talnolor.data.ticketing.EntitlementMeta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Repository for entitlements, their metadata and their content.
 */
interface EntitlementRepository {

    val entitlementsFlow: Flow<List<Entitlement>>

    suspend fun sync()

    suspend fun retainIds(idsToKeep: ArrayList<String>)

    /**
     * The stored entitlement with this id, with its content if any; null when none is stored.
     */
    suspend fun loadContent(entitlementId: String): Entitlement?

    suspend fun storeContent(content: EntitlementContent)

    suspend fun saveMetadata(metadata: EntitlementMeta)

    suspend fun deleteEntitlements(toKeep: List<EntitlementMeta>)

    suspend fun deleteEntitlement(id: String)

    suspend fun updateState(id: String, state: EntitlementLoadingState)

    suspend fun markDeleted(id: String)

    suspend fun purge(id: String)

    /**
     * Saves the metadata, then stores the content or, if there is none,
     * deletes the entitlement by its id.
     */
    suspend fun saveEntitlement(entitlement: Entitlement) {
        saveMetadata(entitlement.metadata)
        // With no content the entitlement is deleted by id right after its metadata was saved.
        entitlement.content?.let { storeContent(it) } ?: deleteEntitlement(entitlement.metadata.id)
    }

    /**
     * Deletes every stored entitlement whose metadata is expired ([EntitlementMeta.isExpired] tells
     * when that is safe).
     */
    suspend fun cleanUp() {
        entitlementsFlow.first()
            .filter { it.metadata.isExpired }
            .forEach { deleteById(it.metadata.id) }
    }

    /** Marks an entitlement as deleted and purges it */
    suspend fun deleteById(id: String) {
        // Order matters: the entry is marked deleted before it is purged.
        markDeleted(id)
        purge(id)
    }

    /**
     * Replaces the stored entitlements by the given ones: [sync] removes the stored meta data,
     * [retainIds] drops the contents of the entitlements not in the list, and [deleteEntitlements]
     * stores the given meta data.
     */
    suspend fun refreshEntitlements(entitlements: List<EntitlementMeta>) {
        sync()
        // Keep only the ids of the given entitlements
        val idsToKeep = entitlements.mapTo(ArrayList()) { it.id }
        // Given no entitlements, the id list is empty.
        retainIds(idsToKeep)

        deleteEntitlements(entitlements)
    }
}
