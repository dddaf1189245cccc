/*
 * Holds a stop's display name, type and icon variant, which defaults to STOP.
 */
package talnolor

data class UpcomingStopUi(
    val name: String,
    val type: StopType,
    val iconVariant: StopIconVariant = StopIconVariant.STOP
)
