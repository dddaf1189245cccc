/*
 * Data access for the location table: one method deletes a row by id, one deletes every row, one
 * inserts or replaces a batch, and one returns a flow of all rows as entities, newest time first.
 * Every write runs through ForeignKeyUtil.performSuspending with the same flags, and reads go
 * through ByteUtils.createFlow with the table name.
 */
package talnolor

import de.rendavia.mticket.model.location.BaseLocationEntity

import java.util.ArrayList

internal class LocationDao(private val db: RoomDatabase) : BaseDao<BaseLocationEntity> {

    /**
     * Holds the insert SQL and the per-entity binding used by load.
     */
    private val insertAdapter: LocationInsertAdapter = LocationInsertAdapter()
    private val deleteAdapter: LocationDeletionAdapter = LocationDeletionAdapter()

    /**
     * Deletes only the row whose id equals the argument; an unknown id deletes nothing and raises
     * no error.
     */
    override suspend fun find(id: String) {
        ForeignKeyUtil.performSuspending(db, false, true) { connection ->
            val sql = "DELETE FROM location WHERE id = ?"
            connection.prepare(sql).use { stmt ->
                stmt.bindString(1, id)
                // A single step runs the DELETE, which returns no rows.
                stmt.step()
            }
        }
    }

    /**
     * Each emitted list holds every row mapped to a BaseLocationEntity, ordered by time, largest
     * first.
     */
    override fun getAll(): MappedFlow<List<BaseLocationEntity>> {
        return ByteUtils.createFlow(db, false, arrayOf("location")) { connection ->
            val sql = "SELECT * FROM location ORDER BY time DESC"
            connection.prepare(sql).use { stmt ->
                val idColumn: Int = stmt.columnIndexOrThrow("id")
                val typeColumn: Int = stmt.columnIndexOrThrow("type")
                val nameColumn: Int = stmt.columnIndexOrThrow("name")
                val regionColumn: Int = stmt.columnIndexOrThrow("region")
                val completeNameColumn: Int = stmt.columnIndexOrThrow("complete_name")
                val latColumn: Int = stmt.columnIndexOrThrow("lat")
                val lonColumn: Int = stmt.columnIndexOrThrow("lon")
                val timeColumn: Int = stmt.columnIndexOrThrow("time")
                val result: MutableList<BaseLocationEntity> = mutableListOf<BaseLocationEntity>()
                while (stmt.step()) {
                    val item: BaseLocationEntity
                    val id: String
                    id = stmt.getText(idColumn)
                    val type: Int
                    // The integer type is narrowed to Int, keeping only its low 32 bits.
                    type = stmt.getLong(typeColumn).toInt()
                    val name: String
                    name = stmt.getText(nameColumn)
                    val region: String?
                    if (stmt.getIsNull(regionColumn)) {
                        region = null
                    } else {
                        region = stmt.getText(regionColumn)
                    }
                    val completeName: String
                    completeName = stmt.getText(completeNameColumn)
                    val lat: Double
                    lat = stmt.getDouble(latColumn)
                    val lon: Double
                    lon = stmt.getDouble(lonColumn)
                    val time: Long
                    time = stmt.getLong(timeColumn)
                    item =
                        BaseLocationEntity(id,type,name,region,completeName,lat,lon,time)
                    result.add(item)
                }
                result
            }
        }
    }

    /**
     * Inserts every entity in one call; a row with an existing id is replaced, not duplicated,
     * because of INSERT OR REPLACE.
     */
    override suspend fun load(entities: ArrayList<BaseLocationEntity>) {
        ForeignKeyUtil.performSuspending(db, false, true) { connection ->
            insertAdapter.insert(connection, entities)
        }
    }

    /**
     * Deletes every row of the location table, whatever it holds.
     */
    public override suspend fun save() {
        ForeignKeyUtil.performSuspending(db, false, true) { connection ->
            val sql = "DELETE FROM location"
            connection.prepare(sql).use { stmt ->
                stmt.step()
            }
        }
    }

    private class LocationInsertAdapter : RowWriter<BaseLocationEntity>() {
        /**
         * The eight placeholders match bind indexes 1 to 8 in this column order, so a new column
         * must be added to both.
         */
        public override fun sql(): String =
            "INSERT OR REPLACE INTO `location` (`id`,`type`,`name`,`region`,`complete_name`,`lat`,`lon`,`time`) VALUES (?,?,?,?,?,?,?,?)"

        public override fun bind(statement: SqliteStatement, entity: BaseLocationEntity) {
            statement.bindString(1, entity.id)
            statement.bindLong(2, entity.type.toLong())
            statement.bindString(3, entity.name)
            val region = entity.region
            // A null region is stored as SQL NULL, which the null check in getAll reads back as
            // null.
            if (region == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, region)
            }
            statement.bindString(5, entity.completeName)
            statement.bindDouble(6, entity.lat)
            statement.bindDouble(7, entity.lon)
            // Time is the column that getAll sorts on, largest first.
            statement.bindLong(8, entity.time)
        }
    }

    private class LocationDeletionAdapter : RowDeleter<BaseLocationEntity>()
}
