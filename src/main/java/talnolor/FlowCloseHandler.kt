/*
 * On failure, offers the cause to the owner's channel as an ErrorResult, then closes the owner's
 * resource.
 */
package talnolor

class FlowCloseHandler(private val owner: ChannelFlowOwner<Any>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            owner.channel.offer(ErrorResult<Any>(cause))
        }
        // Checking first avoids creating the lazy resource just to close it.
        if (owner.resource.isInitialized()) {
            (owner.resource.value as CloseableResource).close()
        }
    }
}
