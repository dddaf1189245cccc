/*
 * Provides data access for the trip table. Two queries are exposed as flows that observe the
 * "trip" table. Suspend writes run on a connection through ForeignKeyUtil.performSuspending.
 * Inserts use the nested TripInsertionAdapter, which binds each TripEntity field to a positional
 * parameter of an INSERT OR ABORT statement. Deletes prepare their statement inside the connection
 * block and close it in a finally block, so it is released even when step throws.
 */
package talnolor

import androidx.room.DatabaseConfiguration

import de.rendavia.mticket.peer.trip.TripEntity

class TripDao2(private val database: DatabaseConfiguration) : TripDao {

    /**
     * A single adapter instance serves every insertTrips call.
     */
    private val tripInsertionAdapter: TripInsertionAdapter = TripInsertionAdapter()

    override fun observeTripSummary(currentTime: Long): MappedFlow<List<TripEntitySummary>> {
        val _statement = TripsExpiredQuery(currentTime)
        // The "trip" table name tells the flow which table to observe.
        return createFlow(database, false, arrayOf("trip"), _statement)
    }

    override fun observeTrip(tripId: Long): MappedFlow<TripEntity?> {
        val _statement = ObserveTripQuery(tripId)
        return createFlow(database, false, arrayOf("trip"), _statement)
    }

    override suspend fun insertTrips(trips: ArrayList<TripEntity>) {
        ForeignKeyUtil.performSuspending(database, false, true) { connection ->
            tripInsertionAdapter.insert(connection, trips)
        }
    }

    override suspend fun deleteAll() {
        ForeignKeyUtil.performSuspending(database, false, true) { connection ->
            val _stmt = connection.prepare("DELETE FROM TRIP")
            // step executes the DELETE; finally closes the statement on both success and failure.
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun deleteTrip(tripId: Long) = ForeignKeyUtil.performSuspending(database, true, false) { connection ->
        val _stmt = connection.prepare("DELETE FROM TRIP WHERE id = ?")
        try {
            // Parameter indices are 1-based, so tripId fills the only `?` in the WHERE clause.
            _stmt.bindLong(1, tripId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    class TripInsertionAdapter : RowWriter<TripEntity>() {
        /**
         * nullif(?, 0) stores an id of 0 as NULL, allowing a generated key when the column is an
         * integer primary key; OR ABORT stops the statement on a constraint conflict.
         */
        override fun sql(): String = "INSERT OR ABORT INTO `trip` (`id`,`name`,`description`,`valid_from`,`valid_to`,`validity_text`,`tickets`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        override fun bind(statement: SqliteStatement, entity: TripEntity) {
            // Positions 1–7 follow the column list order in sql(); name and tickets are bound
            // directly as non-null text.
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.name)
            val _tmpDescription = entity.description
            // Nullable fields are bound explicitly as SQL NULL when absent, as is done again for
            // positions 4–6.
            if (_tmpDescription == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpDescription)
            }
            val _tmpValidFrom = entity.validFrom
            if (_tmpValidFrom == null) {
                statement.bindNull(4)
            } else {
                statement.bindLong(4, _tmpValidFrom)
            }
            val _tmpValidTo = entity.validTo
            if (_tmpValidTo == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, _tmpValidTo)
            }
            val _tmpValidityText = entity.validityText
            if (_tmpValidityText == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpValidityText)
            }
            statement.bindText(7, entity.tickets)
        }
    }
}
