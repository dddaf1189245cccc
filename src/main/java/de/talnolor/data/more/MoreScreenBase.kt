/*
 * Holds the groups of entries shown on the more screen.
 */
package de.talnolor.data.more

data class MoreScreenBase(
    var groupList: List<MoreScreenGroup>
)
