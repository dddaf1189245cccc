/*
 * Runs with a SQLiteConnection and updates the loadingState column of the entitlementMeta row
 * whose id matches entitlementId. Parameter 1 gets the enum name as text or NULL, parameter 2 gets
 * the id, and a single step executes the update. The finally block closes the statement even when
 * binding or stepping throws.
 */
package talnolor

import androidx.sqlite.SQLiteConnection

class UpdateEntitlementLoadingState(@JvmField val loadingState: EntitlementLoadingState?, @JvmField val converter: EntitlementDao, @JvmField val entitlementId: String) : (Any?) -> Any? {
    override operator fun invoke(p0: Any?): Any? {
        val id = entitlementId
        val connection = p0 as SQLiteConnection
        val statement = connection.prepare("UPDATE entitlementMeta SET loadingState=? WHERE id = ?")
        val state = loadingState
        try {
            if (state == null) {
                statement.bindNull(1)
            } else {
                // The when is an expression with no else branch, so every EntitlementLoadingState
                // constant needs its own branch here for the code to compile.
                statement.bindText(1, when (state) {
                    EntitlementLoadingState.LOADING -> "LOADING"
                    EntitlementLoadingState.LOADED -> "LOADED"
                    EntitlementLoadingState.FAILED -> "FAILED"
                })
            }
            statement.bindText(2, id)
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
