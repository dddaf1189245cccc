package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Function shared by two call sites and picked by [index]: 0 maps a trip item to its connection,
 * any other value marks a semantics receiver as heading with traversal index -1.
 */
class SwitchFunction3(val index: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                // Any item that is not an IndividualTripItem, or a null item, maps to null.
                val item = p1 as TripItem?
                return (item as? IndividualTripItem)?.connection
            }
            else -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.heading()
                // A negative traversal index places this heading ahead of siblings with the
                // default index in traversal order.
                receiver.traversalIndex = -1.0f
                return Unit
            }
        }
    }
}
