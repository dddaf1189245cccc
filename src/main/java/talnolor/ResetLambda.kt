/*
 * Resets the given modifier node; it is used as ATTACH_BLOCK.
 */
package talnolor

object ResetLambda : Function1<ModifierNode, Unit> {


    override fun invoke(node: ModifierNode) {
        node.reset()

    }


}
