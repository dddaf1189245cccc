/*
 * Holds a container and content colour token pair, defaulting to primary and on-primary, with
 * equality, hashing and text built from both colours.
 */
package talnolor

class EosUiSelectionButtonTokens(
    val containerColor: ColorToken = EosUiColorToken.EosUiColorPrimary,
    val contentColor: ColorToken = EosUiColorToken.EosUiColorOnPrimary,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EosUiSelectionButtonTokens) return false

        if (containerColor != other.containerColor) return false
        if (contentColor != other.contentColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        // Both colours feed the hash, so equal instances hash alike, as equals requires.
        result = 31 * result + contentColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "EosUiSelectionButtonTokens(" +
                "containerColor=$containerColor, " +
                "contentColor=$contentColor" +
                ")"
    }
}
