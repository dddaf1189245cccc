package talnolor

import de.talnolor.data.ticketing.EntitlementMeta

/**
 * Binds the one captured entitlement meta to the insertion adapter on whichever connection is
 * passed in.
 */
class ConnectionCallback2(val dao: EntitlementDao, val entitlementMeta: EntitlementMeta) : (SQLiteConnection) -> Unit {
  override operator fun invoke(connection: SQLiteConnection) {
    dao.entitlementMetaInsertionAdapter.bind(connection, entitlementMeta)
  }
}
