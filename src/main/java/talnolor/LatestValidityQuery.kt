/*
 * Reads the latest end time over the ticket_meta rows of one device that have ticket security
 * enabled and an effective end past the cutoff.
 */
package talnolor

import androidx.sqlite.SQLiteConnection

class LatestValidityQuery(
    val validityCutoff: Long,
    val deviceIdentifier: String,
) : Function1<SQLiteConnection, Long?> {

    companion object {
        /**
         * The effective end is display_validity_end when it is set and above 0, else validity_end;
         * so a row with display_validity_end 0 is filtered on validity_end.
         */
        private const val SQL =
            "SELECT MAX(MAX(validity_end), MAX(display_validity_end), MAX(display_ticket_template_end))\n" +
                "        FROM ticket_meta\n" +
                "        WHERE CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 \n" +
                "        THEN display_validity_end ELSE validity_end END > ?\n" +
                "        AND ticket_security_enabled = 1\n" +
                "        AND device_identifier = ? LIMIT 1"
    }

    override fun invoke(conn: SQLiteConnection): Long? = conn.prepare(SQL).use { stmt ->
        stmt.bindLong(1, validityCutoff)
        stmt.bindText(2, deviceIdentifier)

        // An aggregate without GROUP BY yields one row, so null comes back when the outer MAX is
        // null, for example when no row matched.
        if (stmt.step() && !stmt.isNull(0)) {
            stmt.getLong(0)
        } else {
            null
        }
    }
}
