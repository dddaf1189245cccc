/*
 * Registers a table through its provider: with a store, once per itemSet; without one, the keys
 * gathered by the provider are deleted from the driver.
 */
package talnolor

abstract class TableSession(
    val driver: TicketStore,
) {
    fun registerTable(
        itemSet: Int,
        tableProvider: ((String) -> Unit) -> Unit,
    ) {
        val store = driver.store
        if (store != null) {
            // add returns false for an itemSet that is already present, so the provider runs only
            // once per itemSet for this store.
            if (store.itemSet.add(itemSet)) {
                tableProvider.invoke(PendingTableCollector(store))
            }
        } else {
            val keys: MutableSet<String> = mutableSetOf()
            tableProvider.invoke(StringCollector(keys))
            val keysArray: Array<String> = keys.toTypedArray<String>()
            driver.deleteEntries(*keysArray)
        }
    }
}
