/*
 * Cancels a suspended continuation when its job is cancelled, passing the cause the continuation
 * derives from that job. For a reusable continuation it first updates the shared reusable state on
 * the dispatched delegate. A claimed slot takes the cause and defers cancelling. An existing
 * Throwable means one is already pending. Any other state is cleared to null.
 */
package talnolor

class ContinuationCancelHandler(@JvmField val continuation: CancellableContinuationImpl<*>) :
    JobCancellingNode() {
  override val handlesException: Boolean
    get() = true

  override fun invoke(cause: Throwable?) {
    val cancellationCause = continuation.getContinuationCancellationCause(job)
    if (continuation.isReusable()) {
      val dispatched = continuation.delegate as DispatchedContinuation<*>
      val updater = DispatchedContinuation.reusableContinuationUpdater
      // postpone the cancellation while the reusable continuation is claimed
      while (true) {
        val state = updater.get(dispatched)
        if (state == REUSABLE_CLAIMED) {
          if (updater.compareAndSet(dispatched, REUSABLE_CLAIMED, cancellationCause)) return
          continue
        }
        // A Throwable already stored means a cancellation is already pending, so nothing more is
        // done.
        if (state is Throwable) return
        if (updater.compareAndSet(dispatched, state, null)) break
      }
    }
    continuation.cancel(cancellationCause)
    // Only a non-reusable continuation detaches from its parent job here.
    if (!continuation.isReusable()) {
      continuation.detachChild()
    }
  }
}
