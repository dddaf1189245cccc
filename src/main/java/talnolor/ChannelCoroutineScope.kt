/*
 * Pairs a channel with a context; k() returns the stored context.
 */
package talnolor

class ChannelCoroutineScope(@JvmField val channel: fx0, @JvmField val coroutineContext: rt2) : iu2 {
    override fun k(): rt2 {
        return coroutineContext
    }
}
