/*
 * Builds the OkHttp GET request for an image fetch. Headers and cache directives come from the
 * request only when it is a ReactNetworkImageRequest. produceResults hands the state to
 * fetchFromNetwork, which stamps the submit time, copies the readable header map into a string map
 * and picks the cache directives. It then passes the finished request to fetchWithRequest.
 */
package talnolor

import android.os.SystemClock
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Network fetcher that applies the custom headers and the cache control of a
 * [ReactNetworkImageRequest] to the OkHttp request. Other image requests are never stored.
 */

internal class CacheControlNetworkFetcher(
    client: OkHttpClient,
) : BaseNetworkFetcher<FetchState>(client) {

    override fun produceResults(
        fetchState: AnimationState,
        callback: FetchCallback,
    ) {
        // The cast throws ClassCastException if a state of another type arrives.
        fetchFromNetwork(fetchState as FetchState, callback)
    }

    override fun fetchFromNetwork(
        fetchState: FetchState,
        callback: FetchCallback,
    ) {
        // Elapsed realtime is monotonic, so wall-clock changes do not affect this stamp.
        fetchState.submitTime = SystemClock.elapsedRealtime()
        val producerContext = fetchState.producerContext
        val uri = producerContext.imageRequest.sourceUri
        var cacheControl = CacheControl.Builder()

        val customHeaders = if (producerContext.imageRequest is ReactNetworkImageRequest) {
            val reactNetworkImageRequest = producerContext.imageRequest as ReactNetworkImageRequest

            // The also block is a plain call on the nullable result, so cache directives are
            // applied even when headers is null.
            reactNetworkImageRequest.headers?.run {
                val entrySetIterator = keySetIterator()
                HashMap<String, String>().apply {
                    while (entrySetIterator.hasNextKey()) {
                        entrySetIterator.nextKey().also {
                            // A key whose string value is null is skipped and not stored.
                            getString(it)?.run { put(it, this) }
                        }
                    }
                }
            }.also {
                when (reactNetworkImageRequest.cacheControl) {
                    NetworkImageCacheControl.NO_STORE -> cacheControl.noStore()
                    // NO_CACHE sets both no-store and no-cache, while FORCE_CACHE and
                    // ONLY_IF_CACHED accept a cached entry of any staleness.
                    NetworkImageCacheControl.NO_CACHE -> cacheControl.noStore().noCache()
                    NetworkImageCacheControl.FORCE_CACHE -> cacheControl.maxStale(Integer.MAX_VALUE, TimeUnit.SECONDS)
                    NetworkImageCacheControl.ONLY_IF_CACHED -> cacheControl.onlyIfCached().maxStale(Integer.MAX_VALUE, TimeUnit.SECONDS)
                }
            }
        } else {
            cacheControl.noStore()
            null
        }.run {
            // A missing header map becomes an empty Headers object, so the builder always receives
            // one.
            if (this == null) {
                Headers.of(Collections.emptyMap())
            } else {
                Headers.of(this)
            }
        }

        fetchWithRequest(
            fetchState,
            callback,
            Request.Builder().headers(customHeaders).cacheControl(cacheControl.build()).url(uri.toString()).get().build(),
        )
    }

}
