/*
 * Builds ripple indications from a fixed bounded flag, radius and color, and compares factories by
 * those three values.
 */
package talnolor

import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.interaction.PressInteraction

class RippleIndicationFactory(val bounded: Boolean, val radius: Float, val color: Long) : IndicationFactory {
    override fun createRipple(source: StateFlowSource<PressInteraction.Press?, PressInteraction>): IndicationInstance {
        // The color is wrapped in a LongProvider that returns the value fixed at construction on
        // every call.
        return RippleIndication(source, bounded, radius, object : LongProvider {
            override fun provide(): Long {
                return color
            }
        })
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Float.compareTo makes NaN equal to itself and tells 0.0 from -0.0, in line with
        // Float.hashCode.
        return other is RippleIndicationFactory && this.bounded == other.bounded && this.radius.compareTo(other.radius) == 0 && this.color == other.color
    }

    override fun hashCode(): Int {
        // 961 = 31 * 31: an empty slot between radius and color is hashed as zero
        return (this.bounded.hashCode() * 31 + this.radius.hashCode()) * 961 + this.color.hashCode()
    }
}
