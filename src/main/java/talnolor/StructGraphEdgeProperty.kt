package talnolor

/**
 * Mutable reference to the `_structGraphEdgeX` property of a [JourneyPath].
 */
internal class StructGraphEdgeProperty(private val journeyPath: JourneyPath) {

    /**
     * Reads and writes go straight through, so changes are seen by the JourneyPath at once.
     */
    var value: List<BasePlace>
        get() = journeyPath._structGraphEdgeX
        set(basePlaces) {
            journeyPath._structGraphEdgeX = basePlaces
        }
}
