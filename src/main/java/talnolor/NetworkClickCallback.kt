package talnolor

import androidx.core.os.bundleOf
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import de.talnolor.maps.NetworkMapWorker
import de.talnolor.model.NetworkMap
import de.talnolor.tracking.Webbug
import kotlinx.serialization.json.Json

/**
 * What a click on a line of the network map list does: a map that is not on the device yet is
 * downloaded by a [NetworkMapWorker]; a downloaded map opens in the [PdfViewerScreen].
 */
class NetworkClickCallback(private val adapter: NetworkListAdapter) {

    fun onNetworkClicked(network: NetworkMap?) {
        // Without a network nothing happens.
        if (network == null) return
        val context = adapter.context
        if (!network.hasMapFile(context)) {
            Webbug.trackEvent("networkmap-download-pressed")
            val workManager = WorkManager.getInstance(context)
            // Blocks the click thread until the status query finishes. Do not enqueue another
            // download while one is already pending or running.
            val workInfos = workManager.getWorkInfosByTag(downloadTag(network)).get()
            if (workInfos.any { !it.state.isFinished }) return

            // The whole network is passed to the worker as JSON under the map key.
            val input = workDataOf(
                NetworkMapWorker.INPUT_MAP to Json.encodeToString(NetworkMap.serializer(), network)
            )
            val request = OneTimeWorkRequestBuilder<NetworkMapWorker>()
                .setInputData(input)
                .addTag(downloadTag(network))
                .addTag(DOWNLOAD_TAG)
                .build()
            workManager.enqueue(request)
        } else {
            // Without a context menu listener the map cannot be opened and the click is ignored.
            val fragment = adapter.contextMenuListener?.fragment ?: return
            val file = network.resolveMapFile(fragment.requireContext())
            val screen = PdfViewerScreen()
            // The path is null when no file is returned, and the viewer receives that null.
            screen.arguments = bundleOf(PdfViewerScreen.ARG_PDF_URI to file?.absolutePath)
            ViaRequestNavigator.of(fragment).showScreen(screen, 7)
        }
    }

    companion object {
        /** The tag of every network map download. */
        const val DOWNLOAD_TAG = "de.talnolor.work.NETWORKMAP_DOWNLOAD"

        /**
         * The tag of the downloads of one network: it carries the network's hash, so each
         * network's download status is looked up separately.
         */
        @JvmStatic
        fun downloadTag(network: NetworkMap): String = "$DOWNLOAD_TAG: ${network.hash}"
    }
}
