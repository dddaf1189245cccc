/*
 * Suspending function that runs the context's request against the given connection source and
 * returns its result.
 */
package talnolor

class ConnectionSearchCoroutine(
    val context: ConnectionSearchContext
) : suspend (ConnectionSource) -> Result<Any?> {
    override suspend fun invoke(source: ConnectionSource): Result<Any?> {
        return source.search(context.request)
    }
}
