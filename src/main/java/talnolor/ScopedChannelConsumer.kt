package talnolor

/**
 * Holds an unlimited channel and the [consumeMessage] handler for consumption within [scope].
 *
 * If the context of [scope] has a job, a [CancellationHandler] built from [onComplete]
 * and [onUndeliveredElement] is registered on it.
 */
internal class ScopedChannelConsumer<T>(
  private val scope: CoroutineScopeWrapper,
  onComplete: FlowCloseHandler,
  onUndeliveredElement: DataStoreCancelHandler,
  private val consumeMessage: WriteActorContinuation,
) {
  private val channel = createChannel<T>(Int.MAX_VALUE)
  private val pendingQueue = AtomicCounter()

  init {
    // When the context has no job, no handler is registered and nothing runs on cancellation.
    scope.coroutineContext[CoroutineJob.Key2]?.invokeOnCancellation(CancellationHandler(onComplete, this, onUndeliveredElement))
  }
}
