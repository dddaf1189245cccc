/*
 * Groups the design system's button dimensions: three corner radii and one dimension set for each
 * button variant. Equality compares the radii through compareFloat and compares the variants with
 * their own equals. The hash combines the radii with only each variant's borderWidth, using a
 * multiply-by-31 chain.
 */
package talnolor

data class DesignSystemButtonDimensions(
    val borderRadiusSmall: Float,
    val borderRadiusMedium: Float,
    val borderRadiusLarge: Float,
    val primary: BorderWidthDimensions,
    val secondary: SecondaryButtonDimensions,
    val outline: OutlineButtonDimensions,
    val destructive: DestructiveButtonDimensions,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is DesignSystemButtonDimensions) {
            // The radii are compared with compareFloat rather than ==, so float equality here
            // follows whatever rule compareFloat applies.
            return compareFloat(this.borderRadiusSmall, other.borderRadiusSmall)
                    && compareFloat(this.borderRadiusMedium, other.borderRadiusMedium)
                    && compareFloat(borderRadiusLarge, other.borderRadiusLarge)
                    && primary == other.primary
                    && this.secondary == other.secondary
                    && this.outline == other.outline
                    && this.destructive == other.destructive
        } else return false
    }

    override fun hashCode(): Int {
        var result = borderRadiusSmall.hashCode()
        result = 31 * result + borderRadiusMedium.hashCode()
        result = 31 * result + borderRadiusLarge.hashCode()
        // Only the borderWidth of each variant enters the hash, so variants that differ only in
        // other fields give the same hash code.
        result = 31 * result + primary.borderWidth.hashCode()
        result = 31 * result + secondary.borderWidth.hashCode()
        result = 31 * result + outline.borderWidth.hashCode()
        result = 31 * result + destructive.borderWidth.hashCode()
        return result
    }

    /**
     * The radii are rendered through format(), while the variants use their own toString.
     */
    override fun toString(): String =
        "DesignSystemGlobalDimensionsButtonImpl(" + "borderRadiusSmall=" + borderRadiusSmall.format() + ", " + "borderRadiusMedium=" + borderRadiusMedium.format() + ", " + "borderRadiusLarge=" + borderRadiusLarge.format() + ", " + "primary=" + primary + ", " + "secondary=" + this.secondary + ", " + "outline=" + this.outline + ", " + "destructive=" + this.destructive + ")"
}
