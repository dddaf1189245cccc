/*
 * Deletes all entitlementContent rows for one entitlementId on the connection it is given.
 */
package talnolor

import androidx.sqlite.SQLiteConnection
import kotlin.Unit

class DeleteEntitlementContentAction(private val entitlementId: String) : (SQLiteConnection) -> Unit {
    override fun invoke(db: SQLiteConnection) {
        val statement = db.prepare("DELETE FROM entitlementContent WHERE entitlementId = ?")
        try {
            statement.bindText(1, entitlementId)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
