package talnolor

import androidx.work.Data
import de.talnolor.maps.NetworkMapWorker
import io.ktor.client.content.ProgressListener

class NetworkMapProgressListener(private val worker: NetworkMapWorker) : ProgressListener {
    /**
     * Reports percent done; with no known length (none above zero) nothing is sent. Example: 512 of
     * 2048 bytes gives 25.
     */
    public override suspend fun invoke(bytesSentTotal: Long, contentLength: Long) {
        if (contentLength > 0) {
            val progress: Long = (bytesSentTotal * 100) / contentLength

            val data: Data = Data.Builder()
                .putInt(PROGRESS, progress.toInt())
                .build()

            worker.setProgress(data)
        }
    }

    companion object {
        /** The progress key of a network map download, in percent. */
        const val PROGRESS = "de.talnolor.maps.NetworkMapJobService.PROGRESS"
    }
}
