/*
 * Immutable display settings for a time text and its spoken description. withTimeVariant returns a
 * copy that changes only the variant, which defaults to BODY3.
 */
package talnolor

import de.talnolor.utils.StyledText

data class TimeConfig(
    val timeText: StyledText,
    val contentDescription: String,
    val timeVariant: TimeVariant = TimeVariant.BODY3,
    val realTimeRightConfig: TagMarker? = null,
    val realTimeBottomConfig: RealTimeBottomConfig? = null,
    val alignedStart: Boolean = true,
){
    fun withTimeVariant(timeVariant: TimeVariant) = copy(
        timeVariant = timeVariant
    )
}
