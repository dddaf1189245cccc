/*
 * MapFragment callback that deliberately does nothing when it is invoked.
 */
package talnolor

import kotlin.Unit

class IgnoreMapFragmentFunction1 : Function1<MapFragment, Unit> {
    override fun invoke(it: MapFragment) {
        // Intentionally does nothing.
    }
}
