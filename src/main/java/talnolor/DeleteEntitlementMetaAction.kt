/*
 * Deletes the entitlementMeta row with the given id using a supplied SQLite connection.
 */
package talnolor

import androidx.sqlite.SQLiteConnection
import kotlin.Unit

internal class DeleteEntitlementMetaAction(
    private val entitlementId: String,
) : (SQLiteConnection) -> Unit {
    override fun invoke(db: SQLiteConnection) {
        val stat = db.prepare("DELETE FROM entitlementMeta WHERE id = ?")
        try {
            stat.bindText(index = 1, value = entitlementId)
            stat.step()
        } finally {
            // Runs even if binding or stepping throws, so the statement is released either way.
            stat.close()
        }
    }
}
