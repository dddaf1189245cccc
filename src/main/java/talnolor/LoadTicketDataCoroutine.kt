/*
 * Starts one child coroutine in the given scope for each entitlement that has a load URL and is
 * not yet LOADED, each running LoadEntitlementCoroutine with the shared synchronizer.
 */
package talnolor

import de.talnolor.data.ticketing.EntitlementMeta
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoadTicketDataCoroutine constructor(
    private val entitlements: List<EntitlementMeta>,
    private val synchronizer: EntitlementSynchronizer
) {
    fun invokeSuspend(scope: CoroutineScope) {
        entitlements.forEach {
            // Only entitlements with a source that are not loaded yet
            if (it.loadURL != null && it.loadingState !== EntitlementLoadingState.LOADED) {
                // launch returns immediately, so this method does not wait for any load to finish;
                // an empty list starts nothing.
                scope.launch {
                    LoadEntitlementCoroutine(
                        synchronizer,
                        it
                    ).invokeSuspend()
                }
            }
        }
    }
}
