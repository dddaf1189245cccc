/*
 * Pairs a top bar title with its immutable list of ticket actions.
 */
package talnolor

import kotlinx.collections.immutable.ImmutableList

internal data class TopBarConfig(
    val title: String,
    val actions: ImmutableList<TicketAction>
)
