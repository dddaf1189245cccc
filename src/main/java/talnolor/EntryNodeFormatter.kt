/*
 * Formats an adapter item as its key and value joined by " = ". Any input that is not an EntryNode
 * fails the cast.
 */
package talnolor

public class EntryNodeFormatter : (RecyclerAdapterBase.Item?) -> String {
    override fun invoke(item: RecyclerAdapterBase.Item?): String {
        val node: EntryNode = item as EntryNode
        return "${node.key} = ${node.value}"
    }
}
