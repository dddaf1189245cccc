/*
 * Holds the settings for one analog clock element (face color, a time source, a time zone, a row
 * weight and padding) and exposes the weight and padding through SizedLayoutData. Equality,
 * hashing and the string form are written by hand so that the Long face color is handled through
 * Color3 helpers.
 */
package talnolor

import java.time.ZoneId

class AnalogClockUi(
    private val faceColor: Long,
    private val timeProvider: RouteData,
    private val zoneId: ZoneId,
    private val rowWeight: Int,
    private val padding: ComposeState
): SizedLayoutData{

    override fun getRowWeight(): Int = rowWeight

    override fun getPadding(): Tint = padding

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalogClockUi) return false
        // The face colors are compared through Color3.sameColor, not by raw Long equality.
        val sameFace = Color3.sameColor(faceColor, other.faceColor)
        if (!sameFace) return false
        if (timeProvider != other.timeProvider) return false
        if (zoneId != other.zoneId) return false
        if (rowWeight != other.rowWeight) return false
        if (padding != other.padding) return false
        return true
    }

    override fun hashCode(): Int {
        var result = faceColor.hashCode()
        result = 31 * result + timeProvider.hashCode()
        result = 31 * result + zoneId.hashCode()
        result = 31 * result + rowWeight
        result = 31 * result + padding.hashCode()
        return result
    }

    override fun toString(): String {
        // The face color is rendered through Color3.colorString rather than as a raw number.
        return "AnalogClockUi(faceColor=${Color3.colorString(faceColor)}, timeProvider=$timeProvider, zoneId=$zoneId, rowWeight=$rowWeight, padding=$padding)"
    }
}
