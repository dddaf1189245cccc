/*
 * Holds a string together with an integer range; as a data class, equality compares both.
 */
package talnolor

data class MatchGroup(
    val value: String,
    val range: IntRange
)
