/*
 * When a context is copied, the count of a CountingDispatcher from the previous context is reset
 * if the new context holds a different dispatcher, and then the new context is wrapped in a fresh
 * node.
 */
package talnolor

class CopyableLayoutNode(context: CoroutineContext2) : CopyableContext(context) {

    override fun copyWith(previous: CopyableContext, context: CoroutineContext2): CopyableLayoutNode {
        val mode = DispatcherConfig.mode
        val oldDispatcher =
            previous[ContinuationDispatcher.Key]
        val newDispatcher =
            context[ContinuationDispatcher.Key]

        // A changed dispatcher starts counting from zero again
        if (oldDispatcher is CountingDispatcher && oldDispatcher != newDispatcher) {
            oldDispatcher.count = 0
        }
        // The result holds only the new context; nothing from the previous node is carried over.
        return CopyableLayoutNode(context)
    }
}
