/*
 * Runs the block on the argument cast to PoiItem, then refreshes that item and returns Unit.
 */
package talnolor

internal class ScopedBlockLambda(val block: (PoiItem) -> Unit) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val item = o as PoiItem
        block(item)
        item.onRefresh()

        return Unit
    }
}
