/*
 * Turns CurrentPositionFlow for an Application into a flow-builder body, so collectors get a null
 * value before the first position arrives.
 */
package talnolor

import android.app.Application
import de.talnolor.positioning.CurrentPositionFlow
import de.talnolor.positioning.GeoPositioning
import kotlinx.coroutines.flow.FlowCollector

// Emits null first, then every position update
suspend fun FlowCollector<GeoPositioning?>.currentPositionOrNullFlow(application: Application) {
    emit(null)
    val flow = idi.b(idi.c(CurrentPositionFlow(application, 1000, null)), -1)
    // Suspends until the position flow ends, and each position is relayed through the adapter.
    flow.collect(CurrentPositionFlowCollector(this))
}
