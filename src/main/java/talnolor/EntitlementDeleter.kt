/*
 * Deletes all entitlementContent rows for one entitlementId when invoked with an open SQLite
 * connection.
 */
package talnolor

import androidx.sqlite.SQLiteConnection
import kotlin.Unit

class EntitlementDeleter(
    private val entitlementId: String
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        val stmt = _connection.prepare("DELETE FROM entitlementContent WHERE entitlementId = ?")
        try {
            stmt.bindText(1, entitlementId)
            stmt.step()
        } finally {
            // Finalizes the statement even when binding or stepping throws.
            stmt.close()
        }
    }
}
