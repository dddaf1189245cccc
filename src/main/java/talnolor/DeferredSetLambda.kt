package talnolor

/**
 * Hands the stored value to the continuation when invoked.
 */
class DeferredSetLambda(private val continuation: ChannelConfig<Any?>, private val value: Any?) :
    () -> Unit
{
    // The value is fixed at construction, and every resume passes that same reference.
    override fun invoke()
    {
        continuation.resume(value)
    }
}
