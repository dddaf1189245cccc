/*
 * Top-level helpers for modifier nodes: an invoker that runs a holder's block, the invalidate and
 * reset lambdas, and a check that the owning layout node's tail node is attached.
 */
package talnolor

val INVOKER: EffectReceiver = object : EffectReceiver {
    override fun execute(holder: InvokeHolder): Any? {
        return (holder.block as Function0<*>).invoke()
    }
}
val INVALIDATE_BLOCK: Function1<ModifierNode, Unit> = InvalidateLambda
val ATTACH_BLOCK: Function1<ModifierNode, Unit> = ResetLambda

fun isTailNodeActive(node: ModifierNode): Boolean {
    val layoutNode = NodeTraversal.requireLayoutNode(node)
    val nodes = layoutNode.nodes
    val tail = nodes.tail
    return (tail as TailModifierNode).isAttached
}
