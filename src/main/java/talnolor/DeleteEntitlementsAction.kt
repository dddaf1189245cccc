package talnolor

import androidx.sqlite.SQLiteConnection
import de.talnolor.data.ticketing.EntitlementMeta
import kotlin.Unit

/**
 * The last step of [EntitlementRepository.refreshEntitlements]: stores the given entitlement metas
 * (insert or replace) through the DAO's insertion adapter, after [SyncEntitlementsAction] emptied
 * the table, so the table ends up holding these entitlements.
 */
class DeleteEntitlementsAction(
    private val dao: EntitlementDao,
    private val entitlements: List<EntitlementMeta>,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        dao.entitlementMetaInsertionAdapter.insert(connection, entitlements)
    }
}
