/*
 * Connects a producer to a request listener around one shared settable producer context.
 * Construction copies the context's extras and then calls the listener's f with the context. Only
 * after that does it subscribe the producer through a DelegatingConsumer2 that wraps this object.
 */
package talnolor

abstract class ImageRequestConsumer<T>(
    producer: Producer<T>,
    val settableProducerContext: SettableProducerContext, val requestListener: RequestListener
) :
    BaseConsumer<T>() {

    init {
        Tracing.isTracing()
        extras = settableProducerContext.f
        Tracing.isTracing()

        requestListener.f(settableProducerContext)
        Tracing.isTracing()
        producer.a(DelegatingConsumer2(this), settableProducerContext)
    }

    override fun close(): Boolean {
        if (!super.close()) {
            return false
        }
        // The listener and the context are called here only when close succeeds on a request that
        // has not finished.
        if (!isFinished()) {
            requestListener.a(settableProducerContext)
            settableProducerContext.i()
        }

        return true
    }

    open fun onNewResult(newResult: T, status: Int, producerContext: ProducerContext) {
        val isLast = isEndFlag(status)
        val useful =
            setResult(newResult, producerContext.getExtras(), isLast)

        // Results that are intermediate, or that setResult does not take, skip the listener.
        if (useful && isLast) {
            requestListener.k(settableProducerContext)
        }
    }
}
