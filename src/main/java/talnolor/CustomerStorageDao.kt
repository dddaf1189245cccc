/*
 * Gives access to the customer_storage table. getEntity returns a Flow for one name that is tied
 * to that table. Each suspending method wraps its arguments in a small action object and hands it
 * to performSuspending on the same database configuration. saveEntity passes the DAO itself along
 * with the entity. insertAdapter writes the name and JSON columns of a StorageEntity.
 */
package talnolor

import de.rendavia.mticket.peer.storage.StorageEntity
import kotlinx.coroutines.flow.Flow

class CustomerStorageDao(private val db: DatabaseConfiguration) : StorageRepository {
    val insertAdapter = StorageEntityInsertAdapter()

    override fun getEntity(name: String): Flow<StorageEntity?> {
        // Only customer_storage is listed as a table this flow depends on. The query object
        // carries the name being looked up.
        return createFlow(db, false, arrayOf("customer_storage"), EntityQuery(1, name))
    }

    override suspend fun readEntries() {
        performSuspending(ReadEntriesAction(0), db, false, true)
    }

    override suspend fun fetchToken(storageName: String, jsonData: String) {
        performSuspending(VisibilityOrStorageAction(1, jsonData, storageName), db, false, true)
    }

    override suspend fun updateEntry(s: String) {
        performSuspending(ActionDispatcher3(2, s), db, false, true)
    }

    override suspend fun removeEntry(): Any? {
        // Unlike the other methods, this one passes the flags the other way round and returns
        // whatever performSuspending produces.
        return performSuspending(CustomerStorageQuery(), db, true, false)
    }

    override suspend fun saveEntity(entity: StorageEntity) {
        performSuspending(DualPurposeFunction(0, this, entity), db, false, true)
    }

    class StorageEntityInsertAdapter : RowWriter<StorageEntity>() {
        override fun sql(): String {
            // OR ABORT makes a constraint conflict fail the statement instead of replacing or
            // skipping the existing row.
            return "INSERT OR ABORT INTO `customer_storage` (`name`,`json_map`) VALUES (?,?)"
        }

        override fun bind(statement: SqlStatement, entity: StorageEntity) {
            // Placeholders are numbered from 1 and follow the column list, with 1 for name and 2
            // for json_map. storageName and data must stay in this order.
            statement.bindString(1, entity.storageName)
            statement.bindString(2, entity.data)
        }
    }
}
