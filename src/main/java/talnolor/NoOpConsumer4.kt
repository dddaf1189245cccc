/*
 * Accepts a MapFragment and returns Unit without touching it.
 */
package talnolor


import kotlin.Unit
class NoOpConsumer4() : Function1<MapFragment, Unit> {
    override fun invoke(fragment: MapFragment) {
        // intentionally does nothing
    }
}
