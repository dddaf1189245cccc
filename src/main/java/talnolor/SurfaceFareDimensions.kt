/*
 * Holds surface fare layout dimensions with value equality, comparing and printing the float
 * fields through DimensionValues helpers and leaving the nested section to SectionLvl3Dimensions.
 */
package talnolor

public class SurfaceFareDimensions(
    public val marginLeftRight: Float,
    public val gapHorizontal: Float,
    public val gapVertical: Float,
    public val sectionLvl3: SectionLvl3Dimensions,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurfaceFareDimensions) return false

        // Floats are compared with DimensionValues.isEqual rather than ==, while sectionLvl3 uses
        // its own equals.
        return DimensionValues.isEqual(this.marginLeftRight, other.marginLeftRight) &&
            DimensionValues.isEqual(this.gapHorizontal, other.gapHorizontal) &&
            DimensionValues.isEqual(this.gapVertical, other.gapVertical) &&
            this.sectionLvl3 == other.sectionLvl3
    }

    override fun hashCode(): Int {
        // The hash starts from marginLeftRight's hash times 31, folds in both gaps through
        // HashCodes.combine, then adds sectionLvl3's hash.
        var result = HashCodes.combine(HashCodes.combine(marginLeftRight.hashCode() * 31, gapHorizontal, 31), gapVertical, 31)
        return sectionLvl3.hashCode() + result
    }

    override fun toString(): String {
        val mLR = DimensionValues.format(marginLeftRight)
        val gH = DimensionValues.format(gapHorizontal)
        val gV = DimensionValues.format(gapVertical)

        return "DesignSystemGlobalDimensionsSurfaceFareLvl2Impl(marginLeftRight=$mLR, gapHorizontal=$gH, gapVertical=$gV, sectionLvl3=$sectionLvl3)"
    }
}
