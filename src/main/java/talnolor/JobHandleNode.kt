/*
 * A handler node attached to a job, which `dispose` detaches without locks. If the job's state is
 * a handler list, this node is unlinked from that list. If the job's state is this node alone, the
 * job is reset to an empty active state. `job` is lateinit, so it must be assigned before
 * `parent`, `dispose` or `toString` is used.
 */
package talnolor

internal abstract class JobHandleNode : SizedBase(), Disposable, StatusProvider {
    lateinit var job: SessionHandle

    open val parent: ParentHandle
        get() = job

    /**
     * The node reports itself as an enabled status provider that holds no list.
     */
    override val isEnabled: Boolean
        get() = true
    override val state: NodeChain?
        get() = null

    abstract fun handlesCancellation(): Boolean

    abstract fun handle(cause: Throwable?)

    override fun dispose() {
        val owner = job
        while (true) {
            val stateUpdater = SessionHandle.stateUpdater
            val currentState = stateUpdater.get(owner)
            // This check comes first, so a state that is a single handler node never reaches the
            // list branch, even though such a node is also a StatusProvider.
            if (currentState !is JobHandleNode) {
                // The job keeps its handlers in a list: unlink this node from it
                if (currentState is StatusProvider && currentState.state != null) {
                    while (true) {
                        val nodeUpdater = SizedBase.nodeUpdater
                        val nextRef = nodeUpdater.get(this)
                        // A Removed marker in the next reference means this node has already been
                        // unlinked.
                        if (nextRef is Removed) {
                            return
                        }
                        // When a node's next reference points to itself, the node is treated as
                        // not linked, and nothing is done.
                        if (nextRef === this) {
                            return
                        }
                        val next = nextRef as SizedBase
                        val removedRefUpdater = SizedBase.removedRefUpdater
                        // The Removed wrapper for `next` is cached on that node, so it is created
                        // only once and then reused.
                        var removed = removedRefUpdater.get(next) as Removed?
                        if (removed == null) {
                            removed = Removed(next)
                            removedRefUpdater.set(next, removed)
                        }
                        // The CAS is retried only while this node's next reference is unchanged.
                        // If it has changed, the inner loop reads it again.
                        do {
                            if (nodeUpdater.compareAndSet(this, nextRef, removed)) {
                                next.completeRemoval()
                                return
                            }
                        } while (nodeUpdater.get(this) === nextRef)
                    }
                }
                return
            }
            // When another single handler owns the state, this node is not attached, so there is
            // nothing to undo.
            if (currentState !== this) {
                return
            }
            // This node is the job's only handler: reset the job to its empty state
            val emptyState = JobStates.activeEmpty
            // If the job's state moves away from this node before the CAS succeeds, the outer loop
            // reads the new state again.
            do {
                if (stateUpdater.compareAndSet(owner, currentState, emptyState)) {
                    return
                }
            } while (stateUpdater.get(owner) === currentState)
        }
    }

    /**
     * Produces a string of the form SimpleName@hex[job@hex], with both hex values coming from
     * NativeLibraryLoader.hashCodeHex.
     */
    override fun toString(): String =
        "${javaClass.simpleName}@${NativeLibraryLoader.hashCodeHex(this)}[job@${
            NativeLibraryLoader.hashCodeHex(
                job
            )
        }]"
}
