/*
 * Wraps a string flow as a cold flow of tree node lists. Every collect subscribes to the upstream
 * again, using a new CategoryTreeCollector that decodes each string for the given downstream
 * collector.
 */
package talnolor

import android.content.SharedPreferences
import de.rendavia.mticket.services.sync.manifest.ManifestContextHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

internal class CategoryTreeFlow(
    private val flow: Flow<String>,
    private val json: Json,
    private val sharedPreferences: SharedPreferences,
    private val manifestSyncScheduler: ManifestContextHolder
) : Flow<List<TreeNode>> {
    override suspend fun collect(collector: FlowCollector<List<TreeNode>>) {
        flow.collect(CategoryTreeCollector(collector, json, sharedPreferences, manifestSyncScheduler))
    }
}
