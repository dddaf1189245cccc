/*
 * Immutable ticket action made of an identifier plus icon and label resource ids.
 */
package talnolor

internal data class TicketAction(
    val actionId: String,
    val iconRes: Int,
    val labelRes: Int
)
