/*
 * Marks a modifier node as needing an update, then passes it to NodeInvalidator.
 */
package talnolor

object InvalidateLambda : Function1<ModifierNode, Unit> {


    override fun invoke(node: ModifierNode) {
        node.needsUpdate = true
        NodeInvalidator.invalidate(node)

    }


}
