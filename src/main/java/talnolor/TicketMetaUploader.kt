/*
 * Inserts one ticket metadata entity on a given SQLite connection through the DAO's insert
 * adapter, acting as a callback that takes that connection.
 */
package talnolor

import kotlin.Unit

import androidx.sqlite.SQLiteConnection

import de.rendavia.mticket.peer.ticket.TicketMetaEntity

class TicketMetaUploader(
    private val handler: TicketMetaDao, private val ticket: TicketMetaEntity
) : (SQLiteConnection) -> Unit {
    override operator fun invoke(connection: SQLiteConnection) {
        handler.__insertAdapterOfTicketMetaEntity.insert(connection, ticket)
    }
}
