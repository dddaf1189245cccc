/*
 * Data access for the ticket_meta table. One-shot reads and writes go through
 * DatabaseCalls.execute with a statement or query object, while observe methods pass a query and
 * the table name to TableFlows.create to get a DataStream. Entity writes use two row binders,
 * created in init, that map each TicketMetaEntity field to a positional parameter. Every write
 * here passes the flag pair (false, true) to execute and every read passes (true, false).
 */
package talnolor

import androidx.room.DatabaseConfiguration

import de.rendavia.mticket.peer.ticket.TicketMetaEntity

/**
 * database is handed to every execute and flow call; apart from it, the DAO holds only the two
 * adapters.
 */
class TicketMetaDao(val database: DatabaseConfiguration) : TicketMetaQueries {
    /**
     * Built once in init and reused; its INSERT OR REPLACE statement replaces an existing row that
     * conflicts on a unique or primary key, instead of failing.
     */
    val insertAdapter: TicketMetaInsertAdapter
    /**
     * Built once in init; it binds the same 26 column values plus the id as a 27th parameter.
     */
    val updateAdapter: TicketMetaUpdateAdapter

    class TicketMetaInsertAdapter() : RowWriter<TicketMetaEntity>() {
        /**
         * The column order here fixes the parameter indexes used in bind. There are 26 columns and
         * 26 placeholders, so adding a column means changing this list, the VALUES count and every
         * later index in both adapters.
         */
        override fun sql(): String = "INSERT OR REPLACE INTO `ticket_meta` (`meta_id`,`purchase_id`,`title`,`description`,`anonymous`,`customer_code`,`validity_begin`,`validity_end`,`display_validity_end`,`display_ticket_template_end`,`valid_date_time`,`purchase_timestamp`,`distribution_method`,`next_actions`,`price`,`vat`,`currency`,`device_identifier`,`activation`,`return_trip_validity_begin`,`return_trip_validity_end`,`has_template`,`loading`,`download_error`,`ticket_security_enabled`,`ticket_security_fallback`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        /**
         * Binds values in column order starting at index 1, and stores every Boolean as 1 or 0;
         * for example, anonymous = true becomes 1 at index 5.
         */
        override fun bind(statement: SqliteStatement, entity: TicketMetaEntity) {
            statement.bindString(1, entity.metaId)
            statement.bindString(2, entity.purchaseId)
            statement.bindString(3, entity.title)
            val description = entity.description
            // Nullable fields bind SQL NULL when absent; the same pattern repeats for indexes 11,
            // 15 to 18, 20 and 21.
            if (description == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, description)
            }
            statement.bindLong(5, if (entity.anonymous) 1L else 0L)
            statement.bindString(6, entity.customerCode)
            statement.bindLong(7, entity.validityBegin)
            statement.bindLong(8, entity.validityEnd)
            statement.bindLong(9, entity.displayValidityEnd)
            statement.bindLong(10, entity.displayTicketTemplateEnd)
            val validDateTime = entity.validDateTime
            if (validDateTime == null) {
                statement.bindNull(11)
            } else {
                statement.bindString(11, validDateTime)
            }
            statement.bindLong(12, entity.purchaseTimestamp)
            statement.bindString(13, entity.distributionMethod)
            statement.bindString(14, entity.nextActions)
            val price = entity.price
            if (price == null) {
                statement.bindNull(15)
            } else {
                statement.bindString(15, price)
            }
            val vat = entity.vat
            if (vat == null) {
                statement.bindNull(16)
            } else {
                statement.bindString(16, vat)
            }
            val currency = entity.currency
            if (currency == null) {
                statement.bindNull(17)
            } else {
                statement.bindString(17, currency)
            }
            val deviceIdentifier = entity.deviceIdentifier
            if (deviceIdentifier == null) {
                statement.bindNull(18)
            } else {
                statement.bindString(18, deviceIdentifier)
            }
            statement.bindString(19, entity.activation)
            val returnTripValidityBegin = entity.returnTripValidityBegin
            // The return-trip times are nullable longs, bound as integers when present.
            if (returnTripValidityBegin == null) {
                statement.bindNull(20)
            } else {
                statement.bindLong(20, returnTripValidityBegin)
            }
            val returnTripValidityEnd = entity.returnTripValidityEnd
            if (returnTripValidityEnd == null) {
                statement.bindNull(21)
            } else {
                statement.bindLong(21, returnTripValidityEnd)
            }
            val hasTemplate = entity.hasTemplate
            // The flags at indexes 22 to 26 are stored as 0 or 1, in the same order as the last
            // five columns of the SQL list.
            statement.bindLong(22, if (hasTemplate) 1L else 0L)
            val loading = entity.loading
            statement.bindLong(23, if (loading) 1L else 0L)
            val hasDownloadError = entity.hasDownloadError
            statement.bindLong(24, if (hasDownloadError) 1L else 0L)
            val ticketSecurityEnabled = entity.ticketSecurityEnabled
            statement.bindLong(25, if (ticketSecurityEnabled) 1L else 0L)
            val ticketSecurityFallback = entity.ticketSecurityFallback
            statement.bindLong(26, if (ticketSecurityFallback) 1L else 0L)
        }
    }

    class TicketMetaUpdateAdapter() : TypedBase<TicketMetaEntity>() {
        /**
         * Matches the insert binding index for index over the first 26 values, so a change to the
         * order in one adapter must be copied to the other.
         */
        override fun bind(statement: SqliteStatement, entity: TicketMetaEntity) {
            statement.bindString(1, entity.metaId)
            statement.bindString(2, entity.purchaseId)
            statement.bindString(3, entity.title)
            val description = entity.description
            if (description == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, description)
            }
            statement.bindLong(5, if (entity.anonymous) 1L else 0L)
            statement.bindString(6, entity.customerCode)
            statement.bindLong(7, entity.validityBegin)
            statement.bindLong(8, entity.validityEnd)
            statement.bindLong(9, entity.displayValidityEnd)
            statement.bindLong(10, entity.displayTicketTemplateEnd)
            val validDateTime = entity.validDateTime
            if (validDateTime == null) {
                statement.bindNull(11)
            } else {
                statement.bindString(11, validDateTime)
            }
            statement.bindLong(12, entity.purchaseTimestamp)
            statement.bindString(13, entity.distributionMethod)
            statement.bindString(14, entity.nextActions)
            val price = entity.price
            if (price == null) {
                statement.bindNull(15)
            } else {
                statement.bindString(15, price)
            }
            val vat = entity.vat
            if (vat == null) {
                statement.bindNull(16)
            } else {
                statement.bindString(16, vat)
            }
            val currency = entity.currency
            if (currency == null) {
                statement.bindNull(17)
            } else {
                statement.bindString(17, currency)
            }
            val deviceIdentifier = entity.deviceIdentifier
            if (deviceIdentifier == null) {
                statement.bindNull(18)
            } else {
                statement.bindString(18, deviceIdentifier)
            }
            statement.bindString(19, entity.activation)
            val returnTripValidityBegin = entity.returnTripValidityBegin
            if (returnTripValidityBegin == null) {
                statement.bindNull(20)
            } else {
                statement.bindLong(20, returnTripValidityBegin)
            }
            val returnTripValidityEnd = entity.returnTripValidityEnd
            if (returnTripValidityEnd == null) {
                statement.bindNull(21)
            } else {
                statement.bindLong(21, returnTripValidityEnd)
            }
            val hasTemplate = entity.hasTemplate
            statement.bindLong(22, if (hasTemplate) 1L else 0L)
            val loading = entity.loading
            statement.bindLong(23, if (loading) 1L else 0L)
            val hasDownloadError = entity.hasDownloadError
            statement.bindLong(24, if (hasDownloadError) 1L else 0L)
            val ticketSecurityEnabled = entity.ticketSecurityEnabled
            statement.bindLong(25, if (ticketSecurityEnabled) 1L else 0L)
            val ticketSecurityFallback = entity.ticketSecurityFallback
            statement.bindLong(26, if (ticketSecurityFallback) 1L else 0L)
            // metaId is bound a second time after all column values, so the update statement must
            // have a 27th placeholder that takes the id.
            statement.bindString(27, entity.metaId)
        }
    }

    /**
     * Both adapters are created once per DAO; neither receives database.
     */
    init {
        this.insertAdapter = TicketMetaInsertAdapter()
        this.updateAdapter = TicketMetaUpdateAdapter()
    }

    override suspend fun clearAll() {
        // Runs with the write flag pair (false, true), the same pair every write in this class
        // uses.
        DatabaseCalls.execute(ClearAllTicketMeta(), database, false, true)
    }

    override suspend fun updateFlags(id: String, first: Boolean, second: Boolean, third: Boolean) {
        // The statement receives the three flags before the id, the reverse of this method's
        // parameter order.
        DatabaseCalls.execute(UpdateFlagsStatement(first, second, third, id), database, false, true)
    }

    override suspend fun deleteByPurchaseIds(purchaseIds: ArrayList<String>): Any? {
        // The SQL is rebuilt on every call because SqlPlaceholders.append is given
        // purchaseIds.size, so the IN list depends on how many ids there are; the same list then
        // goes to the statement for binding.
        val builder = StringBuilderWrapper.newBuilder("DELETE FROM ticket_meta WHERE purchase_id IN (")
        SqlPlaceholders.append(purchaseIds.size, builder)
        val sql = builder.append(")").toString()
        return DatabaseCalls.execute(DeleteByPurchaseIdsStatement(sql, purchaseIds), database, false, true)
    }

    override suspend fun getByPurchaseIds(purchaseIds: List<String>): Any? {
        // Builds the SQL the same way as the delete, but runs it with the read flag pair (true,
        // false).
        val builder = StringBuilderWrapper.newBuilder("SELECT * FROM ticket_meta WHERE purchase_id IN (")
        SqlPlaceholders.append(purchaseIds.size, builder)
        val sql = builder.append(")").toString()
        return DatabaseCalls.execute(SelectByPurchaseIdsQuery(sql, purchaseIds), database, true, false)
    }

    override suspend fun findByTimestamp(timestamp: Long, id: String): Any? {
        // The result is whatever FindByTimestampQuery produces, returned untyped as Any?.
        return DatabaseCalls.execute(FindByTimestampQuery(timestamp, id), database, true, false)
    }

    override suspend fun resetStates() {
        // A write with no parameters, run with the write flag pair like the other writes.
        DatabaseCalls.execute(ResetStatesStatement(), database, false, true)
    }

    override suspend fun getAll(): Any? {
        return DatabaseCalls.execute(SelectAllQuery(), database, true, false)
    }

    /**
     * Each observe method wraps its argument in its own query object and names ticket_meta as the
     * only table passed to TableFlows.create.
     */
    override fun observeById(id: String): DataStream {
        val tables = arrayOf("ticket_meta")
        val query = ObserveByIdQuery(id)
        return TableFlows.create(database, false, tables, query)
    }

    override fun observeAll(): DataStream {
        val tables = arrayOf("ticket_meta")
        // Uses a shared query class with a numeric selector instead of a dedicated class, as
        // findById does with SharedLookup.
        val query = SharedTicketQuery(2)
        return TableFlows.create(database, false, tables, query)
    }

    override fun observeValid(time: Long): DataStream {
        val tables = arrayOf("ticket_meta")
        val query = ObserveValidQuery(time)
        return TableFlows.create(database, false, tables, query)
    }

    override suspend fun insertAll(entities: ArrayList<TicketMetaEntity>): Any? {
        // The statement object receives this DAO and the whole list, and its result is returned
        // untyped.
        return DatabaseCalls.execute(InsertAllStatement(this, entities), database, false, true)
    }

    override suspend fun update(entity: TicketMetaEntity) {
        // Like insertAll, this hands the DAO itself to the statement object, not the update
        // adapter.
        DatabaseCalls.execute(UpdateEntityStatement(this, entity), database, false, true)
    }

    override fun observeExpired(time: Long): DataStream {
        val tables = arrayOf("ticket_meta")
        val query = ObserveExpiredQuery(time)
        return TableFlows.create(database, false, tables, query)
    }

    override fun observeUpcoming(time: Long): DataStream {
        val tables = arrayOf("ticket_meta")
        val query = ObserveUpcomingQuery(time)
        return TableFlows.create(database, false, tables, query)
    }

    override suspend fun findById(id: String): Any? {
        // A single-id read run with the read flag pair.
        return DatabaseCalls.execute(SharedLookup(1, id), database, true, false)
    }

    override fun observeActive(time: Long): DataStream {
        val tables = arrayOf("ticket_meta")
        val query = ObserveActiveQuery(time)
        return TableFlows.create(database, false, tables, query)
    }

    override fun observeArchived(time: Long): DataStream {
        val tables = arrayOf("ticket_meta")
        val query = ObserveArchivedQuery(time)
        return TableFlows.create(database, false, tables, query)
    }

    override fun observeCurrent(time: Long): DataStream {
        val tables = arrayOf("ticket_meta")
        val query = ObserveCurrentQuery(time)
        return TableFlows.create(database, false, tables, query)
    }

    override suspend fun countAll(): Any? {
        // Count and range lookups are reads and therefore pass (true, false).
        return DatabaseCalls.execute(CountAllQuery(), database, true, false)
    }

    override suspend fun findBetween(from: Long, to: Long): Any? {
        // from and to are passed in that order; how the range is bounded is decided inside
        // BetweenQuery.
        return DatabaseCalls.execute(BetweenQuery(from, to), database, true, false)
    }

    override suspend fun findLatestByTimestamp(timestamp: Long, id: String): Any? {
        // Takes the same arguments as findByTimestamp but uses a separate query class.
        return DatabaseCalls.execute(FindLatestByTimestampQuery(timestamp, id), database, true, false)
    }
}
