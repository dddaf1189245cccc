/*
 * Builds an interceptor chain over the interceptors in cacheKey's components, starting at index 0,
 * and returns the result of proceeding through it.
 */
package talnolor

class ImageExecuteContinuation2(
    private val request: ImageRequest,
    private val cacheKey: CacheKey,
    private val scope: ExecuteChain,
    private val result: Sentinels,
    private val placeholder: PlaceholderImage?,
) {
    suspend operator fun invoke() : Any? {
        return RealInterceptorChain(
            request,
            cacheKey.components.interceptors,
            0,
            request,
            scope,
            result,
            placeholder != null,
        ).proceed()
    }
}
