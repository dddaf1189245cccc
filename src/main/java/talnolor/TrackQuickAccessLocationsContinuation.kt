/*
 * Keeps the suspended state of FullHistoryUpdater.trackQuickAccessLocations between suspension
 * points: its fields hold locals across resumes, and label records where to continue. On resume it
 * stores the result, sets the sign bit of label, and re-enters trackQuickAccessLocations with null
 * arguments and this continuation.
 */
package talnolor

import kotlin.jvm.internal.Ref

@ok3(
    f = "FullHistoryUpdater.kt",
    l = [74, 79],
    m = "trackQuickAccessLocations",
    c = "de.talnolor.updater.FullHistoryUpdater",
)
class TrackQuickAccessLocationsContinuation(
    val manager: FullHistoryUpdater,
    continuation: cq2?,
) : cq2(continuation) {
    var locations: List<*>? = null
    var counter: Ref.IntRef? = null
    var otherCounter: Ref.IntRef? = null
    var flag: Ref.BooleanRef? = null
    var entry: TrackingEntry? = null
    var iterator: Iterator<*>? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return manager.trackQuickAccessLocations(null, null, this)
    }
}
