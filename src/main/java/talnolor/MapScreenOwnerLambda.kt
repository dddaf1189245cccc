/*
 * Supplies the captured MapFragment on every call.
 */
package talnolor

class MapScreenOwnerLambda(private val mapFragment: MapFragment) : () -> MapFragment {
    override fun invoke(): MapFragment {
        return mapFragment
    }
}
