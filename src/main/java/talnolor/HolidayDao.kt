/*
 * Room access for the holidays table: it inserts holiday rows, deletes them all, and exposes a
 * flow that fires whenever the table changes.
 */
package talnolor

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import de.rendavia.mticket.model.manifest.HolidayEntity
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow
import kotlin.Unit

class HolidayDao(private val database: RoomDatabase) : HolidayDataSource {
    /**
     * Runs in a writable transaction and only inserts; with INSERT OR ABORT an already existing
     * key makes the call throw.
     */
    override suspend fun replaceHolidays(holidayList: ArrayList<HolidayEntity>): Unit = performSuspending(database, false, true) { connection ->
        insertAdapter.insert(connection, holidayList)
    }

    /**
     * The empty block yields Unit, so each emission only signals that holidays changed and carries
     * no rows.
     */
    override fun observeHolidays(): Flow<Unit> = createFlow(
        db = database,
        inTransaction = false,
        tableNames = arrayOf("holidays"),
        block = {})

    override suspend fun clearHolidays() {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM holidays").use { statement -> statement.step() }
        }
    }

    private val insertAdapter: EntityInsertAdapter<HolidayEntity> = object : EntityInsertAdapter<HolidayEntity>() {
        // nullif turns an id of 0 into NULL, e.g. id 0 binds NULL while id 7 binds 7.
        protected override fun createQuery(): String = "INSERT OR ABORT INTO `holidays` (`id`,`timestamp`) VALUES (nullif(?, 0),?)"

        protected override fun bind(statement: SQLiteStatement, entity: HolidayEntity) {
            statement.bindLong(index = 1, value = (entity.id).toLong())
            statement.bindLong(index = 2, value = (entity.timestamp).toLong())
        }
    }
}
