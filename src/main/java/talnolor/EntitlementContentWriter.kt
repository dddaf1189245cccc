/*
 * Wraps inserting one EntitlementContent as a function of a SQLiteConnection, handing it to the
 * owning DAO's insertion adapter on the connection passed in.
 */
package talnolor

import androidx.sqlite.SQLiteConnection

import de.talnolor.data.ticketing.EntitlementContent
import kotlin.Unit

class EntitlementContentWriter(
    private val owner: EntitlementDao,
    private val content: EntitlementContent,
) : (SQLiteConnection) -> Unit {
    override fun invoke(db: SQLiteConnection) {
        owner.entitlementContentInsertionAdapter.insert(db, content)
    }
}
