/*
 * Downloads an image with a new Ktor OkHttp client set up by the given cache behaviour, then
 * decodes the bytes on Dispatchers.Default toward the requested size. Download and decode failures
 * come back as a failed Result instead of being thrown.
 */
package talnolor

import android.graphics.Bitmap
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.prepareGet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

object BitmapFetcher {
    @JvmStatic
    suspend fun fetchBitmap(
        url: String,
        options: ImageCache.CacheBehaviour,
        reqWidth: Int,
        reqHeight: Int
    ): kotlin.Result<Bitmap?> {
        val result = runCatching {
            // Each call builds its own client and closes it in the finally block, even when the
            // request or body read throws.
            val client = HttpClient(OkHttp) { options.applyTo(this) }
            val bytes = try {
                client.prepareGet(url).execute().body<ByteArray>()
            } finally {
                client.close()
            }

            withContext(Dispatchers.Default) {
                BitmapDecodeCoroutine(bytes, reqWidth, reqHeight)()
            }
        }
        // Cancellation must propagate instead of being reported as a failed result
        val error = result.exceptionOrNull()
        if (error is CancellationException) throw error
        return result
    }
}
