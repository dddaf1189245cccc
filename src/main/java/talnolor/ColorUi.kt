/*
 * Layout data holding a color, a row weight and padding, exposed through weight() and
 * paddingValues().
 */
package talnolor

class ColorUi(val color: Long, val rowWeight: Int, val padding: ContainerSize) : SizedLayoutData, PaddingSpacing2 {
    override fun weight() = rowWeight

    override fun paddingValues() = padding

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is ColorUi) {
                val otherColor = other.color
                // Colors are compared through ColorValues.equalsValue rather than raw Long
                // equality, together with rowWeight and padding.
                if (ColorValues.equalsValue(color, otherColor) && rowWeight == other.rowWeight && padding == other.padding) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val hashSeed = ColorValues.hashSeed
        // The hash starts from the color's hash times 31, folds in rowWeight through
        // HashUtils.combine, then adds padding's hash.
        val i = color.hashCode() * 31
        val weighted = HashUtils.combine(rowWeight, i, 31)
        return padding.hashCode() + weighted
    }

    override fun toString() = StringBuilderUtil.concat(
        "ColorUi(color=",
        ColorValues.describe(color),
        ", rowWeight="
    ).append(rowWeight).append(", padding=").append(padding).append(")").toString()
}
