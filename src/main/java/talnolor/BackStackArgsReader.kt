/*
 * When the entry is a `d`, returns the node found under its `g`'s start node id; any other entry
 * gives null.
 */
package talnolor

class BackStackArgsReader : (androidx.navigation.c) -> Any? {
    override fun invoke(backStackEntry: androidx.navigation.c): Any? {
        return when(backStackEntry){
            is androidx.navigation.d -> {
                val graph = backStackEntry.g
                val sr = graph.findNode(graph.startNodeId)
                sr
            }
            else ->null
        }
    }
}
