/*
 * Passes each callback of a result observer on to an ImageRequestConsumer. New results and
 * progress go straight through. A failure reaches the request listener only when setFailure
 * accepts it, and completion only checks, while holding the consumer's lock, that the consumer is
 * closed.
 */
package talnolor

internal class DelegatingConsumer2(
    private val producer: ImageRequestConsumer<Any>,
) : BaseResultObserver<Any>() {
    override fun handleNewResult(isLast: Int, newResult: Any?) {
        producer.onNewResult(newResult, isLast, producer.settableContext)
    }

    override fun handleFailure(throwable: Throwable) {
        val settableContext = producer.settableContext
        if (producer.setFailure(throwable, settableContext.getExtras())) {
            producer.requestListener.onRequestFailure(settableContext, throwable)
        }
    }

    override fun handleComplete() {
        synchronized(producer) {
            StateChecks.checkState(producer.isClosed())
        }
    }

    override fun handleProgress(v: Float) {
        producer.onProgressUpdate(v)
    }
}
