package talnolor

/**
 * Stateless no-op for callers that require a scope consumer but have no work to do.
 */
object UnitConsumer : Function1<CoroutineScope2, kotlin.Unit> {
    override fun invoke(scope: CoroutineScope2) {
        // Nothing to do
    }

}
