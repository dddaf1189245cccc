/*
 * Loads at most one row by id from the ticket_user table and maps it to a TicketUserEntity, or
 * returns null when no row matches. The statement is closed in finally, so it is released even
 * when a column lookup or read throws.
 */
package talnolor

import de.rendavia.mticket.model.ticketuser.TicketUserEntity

public class TicketUserLoader2(public val userId: Long) : Function1<Connection, TicketUserEntity?> {
    override fun invoke(p1: Connection): TicketUserEntity? {
        val stmt = p1.prepare(
            """SELECT * FROM ticket_user WHERE id= ? LIMIT 1"""
        )
        try {
            stmt.bindLong(1, userId)
            // Column positions are found by name, and a missing column throws before any row is
            // read.
            val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
            val _columnIndexOfData = getColumnIndexOrThrow(stmt, "data")
            val _columnIndexOfIcon = getColumnIndexOrThrow(stmt, "icon")
            val _result: TicketUserEntity?
            if (stmt.step()) {
                val _tmpId: Long
                _tmpId = stmt.getLong(_columnIndexOfId)
                val _tmpData: String
                _tmpData = stmt.getText(_columnIndexOfData)
                val _tmpIcon: Boolean
                val _tmp: Int
                // The icon column holds an integer, and any nonzero value maps to true: 1 gives
                // true, 0 gives false.
                _tmp = stmt.getLong(_columnIndexOfIcon).toInt()
                _tmpIcon = _tmp != 0
                _result = TicketUserEntity(_tmpId,_tmpData,_tmpIcon)
            } else {
                _result = null
            }
            return _result
        } finally {
            stmt.close()
        }
    }
}
