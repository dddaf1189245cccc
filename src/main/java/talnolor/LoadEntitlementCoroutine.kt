/*
 * Loads one entitlement. It marks the entitlement's metadata as loading, fetches the entitlement
 * using the synchronizer's context, and saves it only when the fetch yields one.
 */
package talnolor

import android.content.Context

import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementMeta

internal class LoadEntitlementCoroutine constructor(
    private val synchronizer: EntitlementSynchronizer,
    private val meta: EntitlementMeta
) {
    suspend fun invokeSuspend(): Unit {
        // Written before the fetch, so the store shows LOADING while the fetch runs.
        synchronizer.store.updateMeta(meta.copy(loadingState = EntitlementLoadingState.LOADING))
        val context: Context = synchronizer.isoParser
        val metaJson: Entitlement? = EntitlementLoader.load(context, meta)
        if (metaJson != null) {
            synchronizer.store.saveEntitlement(metaJson)
        }
    }
}
