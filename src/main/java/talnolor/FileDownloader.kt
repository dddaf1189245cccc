package talnolor

import de.talnolor.utils.StreamUtils
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.onDownload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.Url
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.UnknownHostException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import kotlin.Unit

class FileDownloader {

    /**
     * Never throws for the handled cases; every failure is turned into a RequestException inside a
     * failed Result.
     */
    suspend fun download(url: String, target: String, listener: NetworkMapProgressListener?): kotlin.Result<Unit> {
        val tmpFile = File("$target.part")

        try {
            downloadToFile(url, target, listener)

            return kotlin.Result.success(Unit)
        } catch (e: Exception) {
            when {
                // Errors already classified by downloadToFile or fetch pass through unchanged.
                e is RequestException -> return kotlin.Result.failure(e)
                e is UnsupportedOperationException -> return kotlin.Result.failure(
                    RequestException(
                        RequestError.ErrorCode.REQUEST_UNSUPPORTED, null
                    )
                )
                // On network failures only the partial file is removed; an existing target file is
                // kept.
                e is UnknownHostException || e is StreamUtils.InputIOException -> {
                    if (tmpFile.exists()) {
                        tmpFile.delete()
                    }

                    // The error kind depends only on whether the coroutine is still active, not on
                    // the exception type.
                    val errorKind = if (coroutineContext.isActive) {
                        RequestError.ErrorCode.DEVICE_OFFLINE
                    } else {
                        RequestError.ErrorCode.CANCELLED
                    }

                    return kotlin.Result.failure(RequestException(errorKind, null))
                }
                else -> {
                    e.message

                    // For any other failure the partial file is deleted, so no half-written result
                    // is left behind; an existing target file is kept.
                    if (tmpFile.exists()) {
                        tmpFile.delete()
                    }

                    val errorKind = if (coroutineContext.isActive) {
                        RequestError.ErrorCode.UNKNOWN
                    } else {
                        RequestError.ErrorCode.CANCELLED
                    }

                    return kotlin.Result.failure(RequestException(RequestError(errorKind, null, e.message)))
                }
            }
        }
    }

    /**
     * Downloads the file from url to the target.
     *
     * A temporary download file will be stored under $target.part. If everything went well
     * the downloaded file is moved to the target file.
     *
     * @throws FileNotFoundException
     * @throws UnsupportedOperationException
     * @throws RequestException
     */
    suspend fun downloadToFile(url: String, target: String, listener: NetworkMapProgressListener?) {
        val targetFile = File(target)
        val tempFile = File("$target.part")
        // The response is fetched before the directory is checked, so a missing directory still
        // costs one request.
        val readChannel = fetch(url, listener)
        // A target without a parent directory, such as a bare file name, is rejected.
        val dir = File(target).parentFile ?: throw FileNotFoundException("file not found")

        if (!dir.exists() && !dir.mkdirs()) {
            throw FileNotFoundException("file not found")
        }

        // Writing to the .part file first means the target only appears once the whole body has
        // been copied.
        tempFile.outputStream().use { readChannel.copyTo(it) }

        try {
            // renameTo reports failure by returning false, which is turned into an IOException
            // here so one handler covers both cases.
            if (!tempFile.renameTo(targetFile)) {
                throw IOException("unable to rename downloaded file")
            }
        } catch (ex: IOException) {
            // some error occurred while renaming the file
            if (tempFile.exists()) {
                tempFile.delete()
            }

            val errorKind = if (coroutineContext.isActive) {
                RequestError.ErrorCode.INTERNAL_STORAGE_ERROR
            } else {
                RequestError.ErrorCode.CANCELLED
            }

            throw RequestException(errorKind, null)
        }
    }

    /**
     * Fetches the data of the given url as a channel.
     *
     * @param url The remote URL for the raw data
     * @param listener The listener notified about the download progress
     *
     * @return The response body
     */
    suspend fun fetch(url: String, listener: NetworkMapProgressListener?): ByteReadChannel {
        // An empty url is reported as UnsupportedOperationException, which download maps to
        // REQUEST_UNSUPPORTED.
        if (url.isEmpty()) {
            throw UnsupportedOperationException()
        }

        // A new client is created on every call and HttpTimeout must be installed for the
        // per-request timeout block to apply.
        val httpClient = HttpClient(OkHttp) {
            install(HttpTimeout)
        }

        val requestBuilder = HttpRequestBuilder().apply {
            url(Url(url))

            onDownload(listener)

            timeout {
                connectTimeoutMillis = 10_000
                requestTimeoutMillis = 60_000
                // A stalled read may take as long as the whole request, 60 seconds.
                socketTimeoutMillis = requestTimeoutMillis
            }
        }

        val response: HttpResponse = httpClient.use { it.get(requestBuilder) }

        // Any non-2xx status, including redirects left unfollowed, is reported as DEVICE_OFFLINE.
        return if (response.status.value in 200..299) {
            response.bodyAsChannel()
        } else {
            throw RequestException(RequestError.ErrorCode.DEVICE_OFFLINE, null)
        }
    }

}
