/*
 * Turns each stored JSON string into a list of tree nodes and passes that list downstream. A null
 * or empty string yields an empty list. On a parse failure the error is logged, three stored
 * entries are removed, a manifest sync is scheduled, and an empty list is emitted instead of the
 * error.
 */
package talnolor

import android.content.SharedPreferences
import de.rendavia.mticket.services.sync.manifest.ManifestContextHolder
import de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

internal class CategoryTreeCollector(
    private val collector: FlowCollector<List<TreeNode>>,
    private val json: Json,
    private val sharedPreferences: SharedPreferences,
    private val manifestSyncScheduler: ManifestContextHolder
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val tickets: List<TreeNode> =
            if (!value.isNullOrEmpty()) {
                try {
                    json.decodeFromString<List<TreeNodeDto>>(
                        value
                    ).map {
                        TicketModelMapper.toTicketModel(it)
                    }
                } catch (e: ResponseParseException) {
                    ChunkedLogger.logWithThrowable(
                        CategoryRepositoryImpl::class.java.simpleName,
                        "invalid category tree; clearing category data",
                        e
                    )
                    // apply() queues the removal without blocking this coroutine.
                    sharedPreferences.edit()
                        .remove("tickeos_lms")
                        .remove("tickeos_categories_tree")
                        .remove("tickeos_prohas")
                        .apply()
                    val context = manifestSyncScheduler.context
                    // The holder's context is used both for scheduling and for reading the named
                    // string resource passed to the worker.
                    ManifestSyncWorker.Scheduler.enqueue(
                        context,
                        ResourceUtil.getTextByName(
                            context.resources,
                            "eos_ms_tickeos_locale"
                        ).toString(), false
                    )
                    emptyList()
                }
            } else {
                emptyList()
            }
        collector.emit(tickets)
    }
}
