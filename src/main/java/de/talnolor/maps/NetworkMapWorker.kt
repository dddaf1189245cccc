package de.talnolor.maps

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import de.talnolor.model.NetworkMap
import de.talnolor.utils.toRequestError
import talnolor.AppContainer
import talnolor.FileDownloader
import talnolor.resolveMapFile
import talnolor.NetworkMapProgressListener
import talnolor.RequestError
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.serialization.json.Json

class NetworkMapWorker(
    private val context: Context,
    private val workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    private val mapDownloader = FileDownloader()

    companion object {
        /** The input key under which the map to download is passed, as JSON. */
        const val INPUT_MAP = "de.talnolor.maps.NetworkMapJobService.MAP"

        // Shared by every worker instance in the process, so at most one map download runs at a
        // time; later workers suspend until the permit is released.
        private val downloadSemaphore = Semaphore(1)

        // Emitting never suspends: up to five errors are buffered without subscribers waiting, and
        // a sixth drops the oldest.
        val errorFlow = MutableSharedFlow<RequestError>(
            extraBufferCapacity = 5,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

        /**
         * Reloads the network map groups of the server configuration, in the process's scope so a
         * refresh outlives the screen that asked for it. The configuration's loading state
         * ([talnolor.NetworkMapState.refreshing]) is true while it runs.
         */
        fun run(context: Context) {
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                val configs = AppContainer.getInstance()
                configs.updateConfigurations(arrayOf(configs.extraConfigs), emptyList())
            }
        }
    }

    override suspend fun doWork(): Result {
        // try to find an item in the input data
        val rawJson =
            workerParams.inputData.getString(INPUT_MAP)
                ?: return Result.success()

        // Throws if the stored JSON does not match the NetworkMap shape, which fails the work
        // instead of returning a result.
        val networkMap = Json.decodeFromString(NetworkMap.serializer(), rawJson)

        // only allow one download at a time
        downloadSemaphore.withPermit {
            // Checked after acquiring the permit, since the worker may have been stopped while
            // waiting behind another download.
            return if (!isStopped) {
                downloadMap(networkMap)
            } else {
                // bail early if worker was stopped
                Result.success()
            }
        }
    }

    private suspend fun downloadMap(map: NetworkMap): Result {
        // find Uri to download
        val uri = map.pdfUri
        val mapFile = map.resolveMapFile(context)

        // failure if no Uri was found
        // or no output file could be found
        if (uri.isNullOrEmpty() || mapFile == null) {
            // Failure, not retry, because a missing Uri or target file will not appear on a later
            // attempt.
            return Result.failure()
        }

        // download the map
        mapDownloader.download(
            url = uri,
            target = mapFile.absolutePath,
            listener = NetworkMapProgressListener(this)
        ).onFailure { e ->
            errorFlow.emit(e.toRequestError())
            return Result.failure()
        }

        return Result.success()
    }
}
