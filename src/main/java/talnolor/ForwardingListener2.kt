/*
 * Forwards every request and producer event to two optional listeners, notifying the first before
 * the second and skipping whichever is null. Request-level events (start, response, error, cancel)
 * call the first listener's request methods with fields taken from the context, and pass the whole
 * context on to the next listener. Producer-level events go through requestListener and
 * nextRequestListener, which are the same two objects seen through other types. The only state
 * kept is the two listener references.
 */
package talnolor

class ForwardingListener2(
    val producerListener: RequestEventListener?,
    val nextProducerListener: ForwardedRequestListener?
) : RequestLifecycleCallback, ProducerEventListener {
    override fun onStart(producerContext: ProducerCallContext) {
        // The first listener gets only the context id, while the next listener gets the full
        // context.
        producerListener?.onRequestStarted(producerContext.id)
        nextProducerListener?.onStart(producerContext)
    }

    override fun onProducerFinished(
        context: ProducerCallContext,
        producerName: String?,
        extraMap: Map<String?, String?>?
    ) {
        // The producer name and extra map pass through unchanged, nulls included.
        requestListener?.logWithData(context.id, producerName, extraMap)
        nextRequestListener?.onProducerFinished(context, producerName, extraMap)
    }

    override fun onProducerReached(
        context: ProducerCallContext,
        producerName: String?,
        value: Boolean
    ) {
        requestListener?.logFlag(context.id, producerName, value)
        nextRequestListener?.onProducerReached(context, producerName, value)
    }

    override fun onProducerStarted(
        context: ProducerCallContext,
        producerName: String?
    ) {
        requestListener?.logPair(context.id, producerName)
        nextRequestListener?.onProducerStarted(context, producerName)
    }

    override fun onRequestEvent(context: ProducerCallContext) {
        requestListener?.logInfo(context.id)
        nextRequestListener?.onRequestEvent(context)
    }

    override fun onResponse(producerContext: ProducerRequestContext) {
        // This callback takes a ProducerRequestContext rather than a call context, and it unpacks
        // the request, caller context, id and prefetch flag for the first listener.
        producerListener?.onRequestSucceeded(
            producerContext.request,
            producerContext.callerContext,
            producerContext.requestId,
            producerContext.isPrefetch
        )
        nextProducerListener?.onResponse(producerContext)
    }

    override fun onError(
        producerContext: ProducerCallContext,
        e: Throwable?
    ) {
        // A null throwable is handed on as it is, together with the image request, id and prefetch
        // flag.
        producerListener?.onRequestFailed(
            producerContext.imageRequest,
            producerContext.id,
            e,
            producerContext.isPrefetch
        )
        nextProducerListener?.onError(producerContext, e)
    }

    override fun onProducerMessage(
        context: ProducerCallContext,
        producerName: String?
    ) {
        requestListener?.logMessage(context.id, producerName)
        nextRequestListener?.onProducerMessage(context, producerName)
    }

    /**
     * Returns true if either listener wants the extra map. The first listener is asked by id
     * alone, and the next is asked only when the first does not return true, because ||
     * short-circuits. If both listeners are null, the result is false.
     */
    override fun requiresExtraMap(
        context: ProducerCallContext,
        producerName: String?
    ): Boolean = requestListener?.isEnabled(context.id) == true ||
        nextRequestListener?.requiresExtraMap(
            context,
            producerName
        ) == true

    override fun onProducerFailed(
        context: ProducerCallContext,
        producerName: String?,
        throwable: Throwable?,
        extraMap: Map<String?, String?>?
    ) {
        // The throwable and extra map may both be null and are forwarded unchanged.
        requestListener?.logError(context.id, producerName, throwable, extraMap)
        nextRequestListener?.onProducerFailed(
            context,
            producerName,
            throwable,
            extraMap
        )
    }

    override fun onCancel(producerContext: ProducerCallContext) {
        // Mirrors onError without a throwable, and the next listener is still notified afterwards.
        producerListener?.onRequestCancelled(
            producerContext.imageRequest,
            producerContext.id,
            producerContext.isPrefetch
        )
        nextProducerListener?.onCancel(producerContext)
    }

    /**
     * The same object as producerListener, typed as an AppLogger so the log methods can be called.
     * This assignment compiles only because RequestEventListener is an AppLogger.
     */
    val requestListener: AppLogger? = producerListener

    /**
     * The same object as nextProducerListener, typed as a RequestLifecycleCallback for
     * producer-level forwarding.
     */
    val nextRequestListener: RequestLifecycleCallback? = nextProducerListener
}
