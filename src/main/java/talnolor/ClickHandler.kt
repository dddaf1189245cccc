/*
 * Handles a click in one of two ways, chosen by kind. With kind 0 it passes the clicked holder's
 * adapter position to the preferred-stations adapter's add callback, if one is set. With any other
 * kind it acts on a network's map. When no map file is stored, it checks the work tagged for that
 * network and enqueues a NetworkMapWorker download unless such work is running. When the file
 * exists, it opens a PdfViewerScreen on the file's path.
 */
package talnolor

import android.view.View
import de.talnolor.maps.NetworkMapWorker
import de.talnolor.model.NetworkMap
import de.talnolor.tracking.Webbug
import kotlinx.serialization.json.Json

/**
 * target and source are cast according to kind: the stations adapter and a LocationViewHolder for
 * 0, otherwise a NetworkViewHolder and a NetworkListItem; a mismatch throws ClassCastException.
 */
class ClickHandler(val kind: Int, val target: Any?, val source: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val preferredStationsAdapter = target as PreferredStationsList.PreferredStationsAdapter
                val addLambda: PositionClickListener? = preferredStationsAdapter.onAddClick
                // With no add callback set, a kind 0 click does nothing.
                if (addLambda != null) {
                    addLambda.invoke((source as PreferredStationsList.PreferredStationsAdapter.LocationViewHolder).bindingAdapterPosition)
                }
            }
            else -> {
                val network = (target as NetworkViewHolderRef).network
                val adapter = (source as NetworkListItem).adapter
                // A holder with no network ignores the click.
                if (network != null) {
                    val context = adapter.context
                    val mapFileExists = NetworkMapFiles.hasMapFile(context, network)
                    if (!mapFileExists) {
                        Webbug.trackEvent("networkmap-download-pressed")
                        val workManager = WorkManagerHandle.getInstance(context)
                        // This per-network tag ends with the network hash, so each network's
                        // download work is looked up on its own; for example, hash abc gives a tag
                        // ending in ": abc".
                        val uniqueName = "de.talnolor.work.NETWORKMAP_DOWNLOAD: " + network.hash
                        val uniqueWorkName = "de.talnolor.work.NETWORKMAP_DOWNLOAD"
                        val workDB = workManager.workDatabase
                        val taskExecutor = workManager.taskExecutor
                        val query = TagStatusQuery(uniqueName)
                        val executor = taskExecutor.serialTaskExecutor
                        // Loads the status of every work item carrying the per-network tag on the
                        // serial executor; get() waits for that list before anything is enqueued.
                        val future = ExecutorFutures.launch(executor, "loadStatusFuture", StatusLoader(query, workDB))
                        val workInfoList = future.future.get() as Iterable<WorkStatus>
                        // Do not enqueue another download while one is already running
                        for (workInfo in workInfoList) {
                            if (workInfo.state == WorkStatus.State.RUNNING) return
                        }

                        val builder = SingleWorkRequest.Builder(NetworkMapWorker::class.java)
                        // The worker's input carries the whole network, serialized as JSON, under
                        // the MAP key.
                        val businessObjectJsonString = Json.DEFAULT.encodeToString(NetworkMap.serializer() as ValueSerializer<NetworkMap>, network)
                        val combinedInputData = mutableMapOf<String, String>()
                        combinedInputData["de.talnolor.maps.NetworkMapJobService.MAP"] = businessObjectJsonString
                        val workData = androidx.work.c(combinedInputData)
                        androidx.work.c.b.toByteArrayInternalV1(workData)
                        builder.workSpec.input = workData

                        // The per-network tag is what the running check above queries; the second
                        // tag is the same for every network's map download.
                        val workRequest: SingleWorkRequest = builder
                            .addTag(uniqueName)
                            .addTag(uniqueWorkName)
                            .build()

                        workManager.enqueue(ItemLists.listOf(workRequest))
                    } else {
                        val listener = adapter.contextMenuListener
                        // Without a context menu listener there is no fragment to navigate from,
                        // so the click does nothing.
                        if (listener != null) {
                            val fragment: androidx.fragment.app.f = listener.fragment
                            val fragmentContext = fragment.requireContext()
                            val screen = PdfViewerScreen()
                            val file = NetworkMapFiles.getMapFile(fragmentContext, network)
                            // If getMapFile returns null, the screen receives a null pdfUri.
                            val path = file?.absolutePath
                            screen.arguments = Bundles.bundleOf(ValuePair("pdfUri", path))
                            val navigation = ViewNavigationProvider.provideTalnolorViewNavigation(fragment)
                            navigation.push(screen, 7)
                        }
                    }
                }
            }
        }
    }
}

private typealias NetworkViewHolderRef = NetworkListAdapter.NetworkViewHolder
