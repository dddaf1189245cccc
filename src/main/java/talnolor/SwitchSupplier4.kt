/*
 * Lazily produces one of two values chosen by case: 0 builds a service from the fragment's
 * context, and any other value reads the polyline list.
 */
package talnolor

import de.talnolor.model.PolylineSource

internal class SwitchSupplier4(
    private val case: Int,
    private val input: Any,
) : () -> Any? {

    override operator fun invoke(): Any? {
        when (case) {
            0 -> return createSpfService((input as BaseBookingFragment).requireContext())
            else -> return PolylineSource.polylineList(input as PolylineSource)
        }
    }
}
