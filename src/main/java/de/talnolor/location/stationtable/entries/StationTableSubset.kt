package de.talnolor.location.stationtable.entries

import de.talnolor.model.BitFlags
import de.talnolor.model.StationTable
import de.talnolor.model.StationTableEntry

/**
 * The part of a station table that a product selection shows: the [table] and those of its
 * [entries] whose product is selected, in the table's order.
 */
data class StationTableSubset(
    val table: StationTable,
    val entries: List<StationTableEntry>,
)

/**
 * The subset of [table] that [selectedProducts] shows; all entries while no products are selected
 * (null), and an entry whose product names no product class is always shown. Null while there is
 * no table yet.
 */
fun createStationTableSubset(selectedProducts: BitFlags?, table: StationTable?): StationTableSubset? {
    if (table == null) return null
    val entries = if (selectedProducts == null || selectedProducts.isAll) {
        table.entries
    } else {
        table.entries.filter { entry ->
            val productClass = entry.journey.product.productClass
            productClass.isEmpty || productClass intersects selectedProducts
        }
    }
    return StationTableSubset(table, entries)
}
