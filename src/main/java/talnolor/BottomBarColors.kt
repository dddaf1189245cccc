/*
 * Holds the outline and destructive button color sets as one value, with equality, hashing and a
 * string form built from both. The no-argument constructor fills every color with
 * Color3.defaultColor.
 */
package talnolor

class BottomBarColors(
    val outline: DesignSystemContextualColorsButtonOutlineImpl,
    val destructive: ContextualButtonDestructiveColors
) {

    /**
     * Creates the colors with all values unspecified.
     */
    constructor() : this(
        outline = DesignSystemContextualColorsButtonOutlineImpl(Color3.defaultColor, Color3.defaultColor, Color3.defaultColor),
        destructive = ContextualButtonDestructiveColors(Color3.defaultColor, Color3.defaultColor, Color3.defaultColor, Color3.defaultColor)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two instances are equal when both color sets are equal, whether or not they are the same
        // object.
        return other is BottomBarColors &&
                this.outline == other.outline &&
                this.destructive == other.destructive
    }

    override fun hashCode(): Int {
        var result = outline.hashCode()
        // The sets are combined with the multiplier 31, so instances that are equal get the same
        // hash code.
        result = 31 * result + destructive.hashCode()
        return result
    }

    override fun toString() = "DesignSystemContextualColorsButtonImpl(" +
            "outline=$outline, " +
            "destructive=$destructive)"
}
