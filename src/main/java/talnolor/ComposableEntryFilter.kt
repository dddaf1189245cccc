/*
 * Returns the nodes currently held in the state whose metadata kind equals "composable", re-read
 * on every call.
 */
package talnolor

class ComposableEntryFilter(val stateHolder: MutableState<List<ComposableNode>>) : NoArgFunction {
    override fun invoke(): Any {
        return stateHolder.value.filter { node ->
            node.metadata.kind == "composable"
        }
    }
}
