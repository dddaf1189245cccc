/*
 * Refreshes every Refreshable adapter item and notifies only those positions as changed.
 */
package talnolor

fun refreshItems(adapter: StationTableAdapter) {
    for (i in 0 until adapter.itemCount) {
        val item = adapter.getItem(i)

        if (item is Refreshable) {
            item.refresh()
            adapter.notifyItemChanged(i)
        }
    }
}
