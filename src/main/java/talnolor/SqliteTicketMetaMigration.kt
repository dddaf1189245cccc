/*
 * Copies every row of the ticket_meta SQLite table into TicketMetaRepository and then drops that
 * table. migrate queries the table, turns each row into a Ticket2 through readTicketMeta and
 * stores it with writeState. A row that throws is logged and skipped, so the other rows are still
 * copied, but that row is lost once the table is dropped. An SQLiteException from the query or the
 * loop ends migrate silently, before the table is dropped.
 */
package talnolor

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.google.gson.reflect.TypeToken
import java.util.Date

/**
 * Needs an open database that may still hold ticket_meta, and a repository to receive the rows.
 */
class SqliteTicketMetaMigration(
    val db: SQLiteDatabase,
    val ticketMetaRepository: TicketMetaRepository
) {

    /**
     * Runs in a fixed order: read all rows, write each one, then drop the table.
     */
    suspend fun migrate() {
        try {
            // Null projection, selection, grouping and ordering return every column of every row,
            // in no set order.
            val cursor = db.query(
                "ticket_meta",
                null,
                null,
                null,
                null,
                null,
                null
            )

            // use closes the cursor even when the loop ends with an exception.
            cursor.use { while (cursor.moveToNext()) {
                // The catch covers each row on its own, so a missing column or bad JSON in one row
                // does not stop the migration.
                try {
                    val readState = readTicketMeta(cursor)
                    ticketMetaRepository.writeState(readState)
                } catch (t: Throwable) {
                    Logger.logWithThrowable(
                        "SQLiteToTicketUserMigration",
                        "failed to retrieve data from row -> row skipped",
                        t
                    )
                }
            } }
            // This is reached only after the whole cursor has been read, whether or not some rows
            // were skipped.
            deleteDatabaseTable()
        } catch (exception: SQLiteException) {
            // ignored
        }
    }

    /**
     * IF EXISTS makes this a no-op when the table is already gone, and any SQLiteException is
     * swallowed, so the drop never makes migrate fail.
     */
    private fun deleteDatabaseTable() {
        try {
            db.execSQL("DROP TABLE IF EXISTS ticket_meta")
        } catch (sqLiteException: SQLiteException) {
            // ignored
        }
    }

    companion object {
        @JvmStatic
        fun readTicketMeta(cursor: Cursor): Ticket2 {
            return Ticket2().apply {
                setMetaId(cursor.getString(cursor.getColumnIndexOrThrow("meta_id")))
                setPurchaseId(cursor.getString(cursor.getColumnIndexOrThrow("purchase_id")))
                setBackendKey(cursor.getString(cursor.getColumnIndexOrThrow("backend_key")))
                setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")))
                setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")))
                // Only the stored value 1 gives true, and any other integer gives false.
                val anonymous = cursor.getInt(cursor.getColumnIndexOrThrow("anonymous")) == 1
                setAnonymous(anonymous)
                setCustomerCode(cursor.getString(cursor.getColumnIndexOrThrow("customer_code")))
                setValidityBegin(cursor.getLong(cursor.getColumnIndexOrThrow("validity_begin")))
                setValidityEnd(cursor.getLong(cursor.getColumnIndexOrThrow("validity_end")))
                // A NULL display_valid_end is stored as -1 rather than being read as a number.
                val displayValidEndColumn = cursor.getColumnIndexOrThrow("display_valid_end")
                if (!cursor.isNull(displayValidEndColumn)) {
                    setDisplayValidEnd(cursor.getLong(displayValidEndColumn))
                } else {
                    setDisplayValidEnd(-1)
                }
                // Unlike the others this uses getColumnIndex, so a missing column yields -1 and
                // is treated like a null column.
                val displayTicketTemplateEndColumn =
                    cursor.getColumnIndex("display_ticket_template_end")
                if (displayTicketTemplateEndColumn != -1 && !cursor.isNull(displayTicketTemplateEndColumn)) {
                    setDisplayTicketTemplateEnd(cursor.getLong(displayTicketTemplateEndColumn))
                } else {
                    setDisplayTicketTemplateEnd(-1)
                }
                setValidDatetimeString(
                    cursor.getString(
                        cursor.getColumnIndexOrThrow(
                            "valid_datetime_string"
                        )
                    )
                )
                setDistributionMethod(
                    cursor.getString(
                        cursor.getColumnIndexOrThrow(
                            "distribution_method"
                        )
                    )
                )
                setPurchaseDatetime(
                    cursor.getLong(
                        cursor.getColumnIndexOrThrow(
                            "purchase_datetime"
                        )
                    )
                )
                // The has_template flag sets expired, and only a stored 1 counts as true.
                setExpired(
                    cursor.getInt(
                        cursor.getColumnIndexOrThrow(
                            "has_template"
                        )
                    ) == 1
                )
                // A missing next_actions column gives an empty list. Otherwise the TypeToken keeps
                // the generic ArrayList<Connection2> type so the serializer can build typed
                // elements from the stored JSON.
                val nextActionsColumnIndex = cursor.getColumnIndex("next_actions")
                if (nextActionsColumnIndex != -1) {
                    val serialized = cursor.getString(nextActionsColumnIndex)
                    val type = object : TypeToken<ArrayList<Connection2>>() {}.type
                    val actions = JsonUtils.serializer.fromJson<List<Connection2>>(serialized, type)
                    setTicketActions(actions)
                } else {
                    setTicketActions(emptyList())
                }
                // price, vat, currency and device_identifier are set only when their column
                // exists; otherwise Ticket2 keeps whatever values it had.
                val priceColumnIndex = cursor.getColumnIndex("price")
                if (priceColumnIndex != -1) {
                    setPrice(cursor.getString(priceColumnIndex))
                }
                val vatColumnIndex = cursor.getColumnIndex("vat")
                if (vatColumnIndex != -1) {
                    setVat(cursor.getString(vatColumnIndex))
                }
                val currencyColumnIndex = cursor.getColumnIndex("currency")
                if (currencyColumnIndex != -1) {
                    setCurrency(cursor.getString(currencyColumnIndex))
                }
                val deviceIdentifierColumnIndex = cursor.getColumnIndex("device_identifier")
                if (deviceIdentifierColumnIndex != -1) {
                    setDeviceIdentifier(cursor.getString(deviceIdentifierColumnIndex))
                }
                // The activation column holds serialized text that is parsed into a
                // ReturnTripHolder.
                val activationColumnIndex = cursor.getColumnIndex("activation")
                if (activationColumnIndex != -1) {
                    val activation = cursor.getString(activationColumnIndex)
                    setActivation(
                        JsonUtils.serializer.parse(ReturnTripHolder::class.java, activation)
                    )
                }
                // The stored -1 means no date and becomes null, while any other value is read as
                // epoch milliseconds, for example 0 becomes Date(0). A missing column leaves the
                // field unset.
                val returnTripValidityBeginColumnIndex =
                    cursor.getColumnIndex("return_trip_validity_begin")
                if (returnTripValidityBeginColumnIndex != -1) {
                    setReturnTripValidityBegin(if (cursor.getLong(returnTripValidityBeginColumnIndex) != -1L) Date(cursor.getLong(returnTripValidityBeginColumnIndex)) else null)
                }
                // Same rule as the begin date: -1 becomes null, and any other value becomes a
                // Date.
                val returnTripValidityEndColumnIndex =
                    cursor.getColumnIndex("return_trip_validity_end")
                if (returnTripValidityEndColumnIndex != -1) {
                    setReturnTripValidityEnd(if (cursor.getLong(returnTripValidityEndColumnIndex) != -1L) Date(cursor.getLong(returnTripValidityEndColumnIndex)) else null)
                }
            }
        }
    }
}
