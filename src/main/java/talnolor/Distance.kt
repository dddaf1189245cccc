package talnolor

/**
 * How far something is from the current position; [Meters] gives it in whole meters.
 */
sealed interface Distance {
    data class Meters(val meters: Int) : Distance
}
