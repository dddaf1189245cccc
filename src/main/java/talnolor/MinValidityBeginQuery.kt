package talnolor

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class MinValidityBeginQuery(private val timestamp: Long, private val deviceIdentifier: String) :
    (SQLiteConnection) -> Long? {

    /**
     * Returns the earliest validity begin of the ticket-secured tickets of the device whose (display) validity
     * end lies after [timestamp], or null if there is none.
     */
    override fun invoke(db: SQLiteConnection): Long? {
        // A positive display validity end takes the place of the validity end; a null or
        // non-positive one falls back to validity end.
        db.prepare(
            """SELECT MIN(validity_begin) FROM ticket_meta
        WHERE CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 
        THEN display_validity_end ELSE validity_end END > ?
         AND ticket_security_enabled = 1
         AND device_identifier = ? LIMIT 1"""
        ).use { stmt: SQLiteStatement ->
            stmt.bindLong(1, timestamp)
            stmt.bindText(2, deviceIdentifier)
            // MIN over no rows yields one row holding NULL, so the null check covers the case
            // where nothing matches.
            return if (stmt.step() && !stmt.isNull(0)) {
                stmt.getLong(0)
            } else {
                null
            }
        }
    }
}
