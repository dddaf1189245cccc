/*
 * Starts an image load on the immediate main dispatcher within the given scope, ties that job to a
 * disposable for the request, and suspends until it yields a result.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ImageExecuteContinuation(val request: ImageLoadRequest, val imageLoader: ImageLoaderImpl) {
    suspend fun execute(scope: CoroutineScope): ImageLoadResult {
        val job = scope.async(MainDispatcherHolder.mainDispatcher.immediate) {
            imageLoader.execute(request, 1)
        }
        return createRequestDisposable(request, job).job.await()
    }
}
