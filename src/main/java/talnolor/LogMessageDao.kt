/*
 * Room DAO for log messages. Each operation hands a block to performSuspending on __db, passing
 * flags (true, false) for query and (false, true) for delete, insert and update.
 */
package talnolor


import androidx.room.RoomDatabase
import de.rendavia.mticket.model.log.LogMessageEntity

public class LogMessageDao(__db: RoomDatabase) : LogMessageOperations {
    public val __db: RoomDatabase = __db

    public val __insertionAdapterOfLogMessageEntity: LogMessageInsertionAdapter = LogMessageInsertionAdapter()

    public override suspend fun deleteAll() {
        performSuspending(__db, false, true, DeleteLogMessagesBlock(0))
    }

    public override suspend fun query(): List<LogMessageEntity> {
        return performSuspending(__db, true, false, ReadBlock(1))
    }

    public override suspend fun insert(entity: LogMessageEntity) {
        // Passes this DAO along with the entity.
        performSuspending(__db, false, true, InsertLogMessageBlock(this, entity))
    }

    public override suspend fun update(first: String, second: String) {
        // The arguments reach StringPairBlock in swapped order, second before first.
        performSuspending(__db, false, true, StringPairBlock(1, second, first))
    }
}
