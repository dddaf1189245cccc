/*
 * Forwards every GeoPositioning emitted into it to the wrapped collector unchanged; equals and
 * hashCode both go through getFunctionDelegate.
 */
package talnolor

import de.talnolor.positioning.GeoPositioning
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.FunctionAdapter

class CurrentPositionFlowCollector(
    val collector: FlowCollector<GeoPositioning>
) : FlowCollector<GeoPositioning>, FunctionAdapter {

    override suspend fun emit(value: GeoPositioning) {
        collector.emit(value)
    }

    // Two adapters are equal when they forward to the same collector
    override fun getFunctionDelegate(): Function<*> = collector::emit

    /**
     * Accepts any object that is both a FlowCollector and a FunctionAdapter, not only this class,
     * and compares the two delegates.
     */
    override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the same delegate that equals compares, so equal adapters share a hash.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
