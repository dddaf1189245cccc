/*
 * Lazily creates a coroutine scope tied to a lifecycle. getShared derives it from source plus a
 * child job and main dispatchers, and stop or destroy cancels it. If release runs before
 * getShared, EMPTY is stored instead. A later getShared then returns a scope whose job is already
 * cancelled with ForgottenScopeException.
 */
package talnolor

class ViewModelSubscription(val source: CoroutineScope2) : AsyncScope, LifecycleAware {

    companion object {
        // Marks a subscription that was released before its context was created
        @JvmField
        val EMPTY = CoroutineElement()
    }

    @Volatile
    var cachedFlow: CoroutineScope2? = null

    val self = this

    override fun onStart() {}

    override fun onStop() {
        release()
    }

    override fun onDestroy() {
        release()
    }

    fun release() {
        synchronized(self) {
            val cs = cachedFlow
            if (cs == null) {
                cachedFlow = EMPTY
            } else {
                // The cancelled scope stays cached, so later getShared calls keep returning it
                // rather than creating a new one.
                ContextCancellation.cancel(cs, ForgottenScopeException())
            }
        }
    }

    override fun getShared(): CoroutineScope2 {
        var shared = cachedFlow
        // Double-checked: the volatile field is read without a lock, and the lock is taken only
        // when the field is missing or EMPTY. The field is then rechecked inside the lock.
        if (shared == null || shared === EMPTY) synchronized(self) {
            shared = cachedFlow
            if (shared == null) {
                val flow = source[CoroutineDispatcher2.Key]
                shared = source + ChildJob(flow) + MainDispatchers
            } else if (shared === EMPTY) {
                val flow = source[CoroutineDispatcher2.Key]
                val span: CompletableJob2 = ChildJob(flow)
                span.cancel(ForgottenScopeException())
                shared = source + span + MainDispatchers
            }
            cachedFlow = shared
        }
        return shared!!
    }

}
