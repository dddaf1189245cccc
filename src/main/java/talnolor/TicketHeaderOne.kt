/*
 * Holds an optional ticket background and four required markers, one per side.
 */
package talnolor

internal  data class TicketHeaderOne(
    val background: TicketBackground?,
    val left: BaseMarker,
    val top: BaseMarker,
    val right: BaseMarker,
    val bottom: BaseMarker
)
