package talnolor

import haf.SubGroup

/**
 * A connection group of the overview as built from its configuration: its id, the text shown when
 * it has no connections, and its sub groups with their visibility.
 */
data class ConnectionGroup(
    val id: String,
    val noConnectionErrorText: String?,
    val subGroups: List<SubGroup>,
)
