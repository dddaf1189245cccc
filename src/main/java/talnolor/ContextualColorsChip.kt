/*
 * Holds a chip's default and warning colour sets, with every colour slot defaulting to
 * BaseColors.DEFAULT. Equality, hashing and the string form are written by hand over both sets.
 */
package talnolor

/**
 * Default and warning chip colors of the design system.
 */
class ContextualColorsChip(
    val defaultColors: ProgressColors = ProgressColors(
        contentColor = BaseColors.DEFAULT,
        containerColor = BaseColors.DEFAULT,
        borderColor = BaseColors.DEFAULT,
        checkedContainerColor = BaseColors.DEFAULT,
    ),
    val warningColors: DesignSystemChipWarningColors = DesignSystemChipWarningColors(
        contentColor = BaseColors.DEFAULT,
        containerColor = BaseColors.DEFAULT,
        checkedContainerColor = BaseColors.DEFAULT,
        borderColor = BaseColors.DEFAULT
    )
) {

    /**
     * Equal only to another ContextualColorsChip whose default and warning sets are both equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ContextualColorsChip) return false

        return defaultColors == other.defaultColors &&
                warningColors == other.warningColors
    }

    /**
     * Mixes the two set hashes in the same order that equals compares them, so equal instances
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = defaultColors.hashCode()
        result = 31 * result + warningColors.hashCode()
        return result
    }

    override fun toString(): String {
        return "DesignSystemContextualColorsChipImpl(" +
                "default=$defaultColors, " +
                "warning=$warningColors" +
                ")"
    }
}
