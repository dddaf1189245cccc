/*
 * Describes a gradient by its colours, direction, row weight and padding, with equality, hash and
 * text form all built from these four fields.
 */
package talnolor

internal class GradientUi(
    val colors: ArrayList<Color3>,
    val direction: Gradient.Direction,
    override val rowWeight: Int,
    override val padding: PaddingUi
) : SizedLayoutData, PaddedLayoutData {
    override operator fun equals(other: Any?) = (this === other) ||
        (other is GradientUi) &&
        (colors == other.colors) &&
        direction == other.direction &&
        rowWeight == other.rowWeight &&
        padding == other.padding

    /**
     * Multiplies by 31 between fields, in declaration order, so instances that compare equal
     * always produce the same hash.
     */
    override fun hashCode() = (((colors.hashCode() * 31 + direction.hashCode()) * 31) + rowWeight.hashCode()) * 31 +
        padding.hashCode()

    override fun toString(): String {
        return "GradientUi(colors=$colors, direction=$direction, rowWeight=$rowWeight, padding=$padding)"
    }
}
