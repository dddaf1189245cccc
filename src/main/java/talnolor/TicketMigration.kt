/*
 * Moves every row of the ticket table into TicketRepository and then drops the table. Each row is
 * read into a TicketRecord and saved on its own. A row that fails to read or save is logged and
 * skipped, so one bad row does not stop the rest.
 */
package talnolor

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException

class TicketMigration(
    private val db: SQLiteDatabase,
    private val repository: TicketRepository
) {

    suspend fun migrateTickets() {
        try {
            val cursor = db.query(
                "ticket",
                null,
                null,
                null,
                null,
                null,
                null
            )
            cursor.use {
            // The per-row catch keeps iterating after a failure. A missing column makes
            // getColumnIndexOrThrow throw inside it, so every row would be skipped but the table
            // would still be dropped.
            while (cursor.moveToNext()) {
                try {
                    repository.save(cursor.readTicketRow())
                } catch (e: Throwable) {
                    Logger.logWithThrowable(
                        "SQLiteToTicketMigration",
                        "failed to retrieve data from row -> row skipped",
                        e
                    )
                }
            }
            }
            // The table is dropped only after the cursor has been fully read and closed.
            db.execSQL("DROP TABLE IF EXISTS ticket")
        } catch (e: SQLiteException) {
            // a database error ends the migration without dropping the table
        }
    }

    companion object {
        fun Cursor.readTicketRow(): TicketRecord {
            return TicketRecord().apply {
                ticketId =
                    getString(getColumnIndexOrThrow("ticket_id"))
                purchaseId =
                    getString(getColumnIndexOrThrow("purchase_id"))
                backendKey =
                    getString(getColumnIndexOrThrow("backend_key"))
                meta = getString(getColumnIndexOrThrow("meta"))
                template = getString(getColumnIndexOrThrow("template"))
                aztecContent =
                    getString(getColumnIndexOrThrow("aztec_content"))
            }
        }
    }
}
