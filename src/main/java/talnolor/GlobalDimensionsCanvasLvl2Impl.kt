/*
 * Value holder for three canvas spacing values. Equality compares the two Dp floats through
 * DpValues.areEqual and compares the pair with equals.
 */
package talnolor

class GlobalDimensionsCanvasLvl2Impl(
    val marginLeftRight: Float,
    val gapVertical: Float,
    val sectionLvl3: DimensionPair
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalDimensionsCanvasLvl2Impl) return false

        if (!DpValues.areEqual(marginLeftRight, other.marginLeftRight)) return false
        if (!DpValues.areEqual(gapVertical, other.gapVertical)) return false
        if (sectionLvl3 != other.sectionLvl3) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the three fields with the usual 31 multiplier, in the same order that equals
        // checks them.
        var result = marginLeftRight.hashCode()
        result = 31 * result + gapVertical.hashCode()
        result = 31 * result + sectionLvl3.hashCode()
        return result
    }

    /**
     * Formats both Dp values through DpValues and prints the nested pair with its own toString.
     */
    override fun toString(): String = "DesignSystemGlobalDimensionsCanvasLvl2Impl(marginLeftRight=${DpValues.format(marginLeftRight)}, " +
        "gapVertical=${DpValues.format(gapVertical)}, sectionLvl3=$sectionLvl3)"
}
