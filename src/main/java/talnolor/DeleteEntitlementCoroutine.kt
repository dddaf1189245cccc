/*
 * Suspending wrapper that deletes one entitlement by id through the shared DAO defaults.
 */
package talnolor

private class DeleteEntitlementCoroutine(
    private val database: EntitlementDao,
    private val entitlementId: String,
) {
    suspend fun invoke() {
        EntitlementDaoDefaults.deleteEntitlement(database, entitlementId)
    }
}
