package de.talnolor.maps

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import de.talnolor.model.NetworkMap
import de.talnolor.utils.toRequestError
import talnolor.FileDownloader
import talnolor.resolveMapFile
import talnolor.NetworkMapProgressListener
import talnolor.RequestError
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.serialization.json.Json

class NetworkMapWorker(
    private val context: Context,
    private val workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    private val mapDownloader = FileDownloader()

    companion object {
        // Shared by every worker instance in the process, so at most one map download runs at a
        // time; later workers suspend until the permit is released.
        private val downloadSemaphore = Semaphore(1)

        // Emitting never suspends: up to five errors are buffered without subscribers waiting, and
        // a sixth drops the oldest.
        private val errorFlow = MutableSharedFlow<RequestError>(
            extraBufferCapacity = 5,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    override suspend fun doWork(): Result {
        // try to find an item in the input data
        val rawJson =
            workerParams.inputData.getString("de.talnolor.maps.NetworkMapJobService.MAP")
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
