/*
 * Opens the resource for the key and hands the stream to the callback on the repository's
 * firstSpec dispatcher, closing the stream afterwards. An IOException is logged and not rethrown.
 */
package talnolor

import java.io.IOException
import kotlinx.coroutines.withContext

internal class ResourceOpenContinuation(
    private val repository: ResourceRepository,
    private val key: String,
    private val callback: LibraryInternal.StreamCallback
) {

    suspend fun run() {
        try {
            repository.openResource(key).use { inputStream ->
                withContext(repository.coDispatchers.firstSpec) { callback.onStreamReady(key, inputStream) }
            }
        } catch (e: IOException) {
            ChunkedLogger.log("ResourceRepositoryWrapper", e.message)
        }
    }
}
