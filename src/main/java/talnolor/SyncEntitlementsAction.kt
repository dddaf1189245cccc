package talnolor

import androidx.sqlite.SQLiteConnection
import kotlin.Unit

/**
 * The first step of [EntitlementRepository.refreshEntitlements]: removes every stored
 * entitlementMeta row, so that only the entitlements stored after it remain. The contents are
 * left to [EntitlementRepository.retainIds].
 */
class SyncEntitlementsAction : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("DELETE FROM entitlementMeta")
        try {
            statement.step()
        } finally {
            statement.close()
        }
    }
}
