package talnolor

import androidx.sqlite.SQLiteConnection
import de.talnolor.data.ticketing.EntitlementMeta
import kotlin.Unit

/**
 * Inserts (or replaces) the one captured entitlement meta through the DAO's insertion adapter on
 * whichever connection is passed in.
 */
class EntitlementMetaInserter(val dao: EntitlementDao, val entitlementMeta: EntitlementMeta) : (SQLiteConnection) -> Unit {
  override operator fun invoke(connection: SQLiteConnection) {
    dao.entitlementMetaInsertionAdapter.insert(connection, entitlementMeta)
  }
}
