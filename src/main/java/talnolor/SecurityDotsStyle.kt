/*
 * Value type describing a row of security dots: the count, default and active colors and
 * diameters, center spacing, shift duration, direction and layout data. Colors, sizes and
 * durations are packed primitives, so equals, hashCode and toString go through the Color3, DpValue
 * and Duration2 helpers instead of their own methods.
 */
package talnolor

class SecurityDotsStyle(
    @JvmField val dotCount: Int,
    @JvmField val colorDefault: Long,
    @JvmField val colorActive: Long,
    @JvmField val diameterDefault: Float,
    @JvmField val diameterActive: Float,
    @JvmField val centerDistance: Float,
    @JvmField val shiftDuration: Long,
    @JvmField val reversed: Boolean,
    @JvmField val rowWeight: Int,
    @JvmField val padding: FixedPaddingSpec
) : SizedLayoutData {

    /**
     * Row weight and padding are exposed to layout code through SizedLayoutData.
     */
    override fun getRowWeight(): Int {
        return rowWeight
    }

    override fun getPadding(): PaddingSpec {
        return padding
    }

    /**
     * An identical reference short-circuits to true; otherwise all ten fields must match, so any
     * new field must be added both here and to hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is SecurityDotsStyle) {
                if (dotCount == other.dotCount && Color3.areEqual(colorDefault, other.colorDefault)
                    && Color3.areEqual(colorActive, other.colorActive)
                    && DpValue.areEqual(diameterDefault, other.diameterDefault)
                    && DpValue.areEqual(diameterActive, other.diameterActive)
                    && DpValue.areEqual(centerDistance, other.centerDistance)
                    && Duration2.areEqual(shiftDuration, other.shiftDuration)
                    && reversed == other.reversed && rowWeight == other.rowWeight
                    && padding == other.padding
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A 31-multiplier chain in field order. The helpers differ in argument order: LongHash
        // takes the accumulator first and the value last, FloatHash takes the value second, and
        // IntHash takes the value first.
        val start = Integer.hashCode(dotCount) * 31
        val mixed = FloatHash.mix(
            FloatHash.mix(
                FloatHash.mix(LongHash.mix(LongHash.mix(start, 31, colorDefault), 31, colorActive), diameterDefault, 31),
                diameterActive, 31
            ),
            centerDistance, 31
        )
        val withFlags = BooleanHash.mix(LongHash.mix(mixed, 31, shiftDuration), 31, reversed)
        val withWeight = IntHash.mix(rowWeight, withFlags, 31)
        // Padding's hash is added last, without a further multiply.
        return padding.hashCode() + withWeight
    }

    override fun toString(): String {
        val defaultColorText = Color3.format(colorDefault)
        val activeColorText = Color3.format(colorActive)
        val defaultDiameterText = DpValue.format(diameterDefault)
        val activeDiameterText = DpValue.format(diameterActive)
        val distanceText = DpValue.format(centerDistance)
        val durationText = Duration2.format(shiftDuration)
        // The text begins with SecurityDotsUi( and lists the fields in declaration order, each
        // formatted by its helper.
        val builder = StringBuilder("SecurityDotsUi(dotCount=")
        builder.append(dotCount)
        builder.append(", colorDefault=")
        builder.append(defaultColorText)
        builder.append(", colorActive=")
        StringAppender.appendAll(builder, activeColorText, ", diameterDefault=", defaultDiameterText, ", diameterActive=")
        StringAppender.appendAll(builder, activeDiameterText, ", centerDistance=", distanceText, ", shiftDuration=")
        return builder.append(durationText).append(", reversed=").append(reversed).append(", rowWeight=").append(rowWeight)
            .append(", padding=").append(padding).append(")").toString()
    }
}
