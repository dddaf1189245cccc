/*
 * Density that keeps its density and fontScale values and routes its dp-to-sp and sp conversions
 * through the held UnitConverter.
 */
package talnolor

data class DensityWithConverter(
        override val density: Float,
        override val fontScale: Float,
        val converter: UnitConverter
) : Density {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false
        // compareTo counts NaN as equal to itself and 0.0 as different from -0.0, which keeps
        // equals consistent with Float.hashCode below.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false
        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        result = 31 * result + converter.hashCode()
        return result
    }

    override fun toSp(dp: Float): Long =
            converter.convertDpToSp(dp).sp

    override fun toPx(sp: Long): Float {
        // check throws IllegalStateException with this message when the unit type packed into sp
        // is not the expected one.
        check(TextUnitTypes.isSame(TextUnitValues.unitType(sp), 0x100000000L)) {
            "Only Sp can convert to Px"
        }
        return converter.convertSpToDp(TextUnitValues.value(sp))
    }
}
