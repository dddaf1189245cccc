/*
 * Deletes the location row with the given id when run on an SQLite connection, and closes the
 * statement even if binding or stepping throws.
 */
package talnolor

import androidx.sqlite.SQLiteConnection
import kotlin.Unit

internal class LocationDeleter(
    private val locationId: String
) : (SQLiteConnection) -> Unit {
    override fun invoke(conn: SQLiteConnection) {
        val stmt = conn.prepare("DELETE FROM location WHERE id = ?")
        try {
            stmt.bindText(1, locationId)
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
