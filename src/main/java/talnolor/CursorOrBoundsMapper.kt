/*
 * Maps one argument in one of two ways chosen by kind: kind 0 turns a cursor row into an entry
 * through the target factory, and any other kind hands a bounding box to the target map component.
 */
package talnolor

import de.talnolor.maps.component.MapComponent
import de.talnolor.model.BoundingBox

internal class CursorOrBoundsMapper(private val kind: Int, private val target: Any) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val cursor = p1 as CursorRow
                // Columns 0 to 3 are read by position, and a null in any of them throws before the
                // factory is called.
                val userId = cursor.getLong(0)!!
                val productId = cursor.getLong(1)!!
                val productSummary = cursor.getString(2)!!
                val productDescription = cursor.getString(3)!!
                return (target as EntryFactory<Any>).invoke(
                    userId,
                    productId,
                    productSummary,
                    productDescription)
            } else -> {
                (target as MapComponent).setInitialBoundingBox(p1 as BoundingBox)
                return Unit
            }
        }
    }
}
