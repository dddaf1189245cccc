/*
 * Places the items of both lists into the given placement scope, the first list before the second,
 * passing the same flag to each.
 */
package talnolor

import androidx.compose.ui.layout.Placeable

class ListNotifier(
    val list: ArrayList<Notifiable>,
    val secondList: List<Notifiable>,
    val flag: Boolean,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        // The size is read once, so items appended during the loop are not placed.
        val size = list.size
        for (index in 0 until size) {
            list[index].placeIn(scope, flag)
        }

        val list2 = secondList
        for (index in list2.indices) {
            list2[index].placeIn(scope, flag)
        }
    }
}
