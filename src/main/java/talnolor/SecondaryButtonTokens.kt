/*
 * Pairs a content colour token with a border colour token, both EosUiColorPrimary unless given.
 * Equality, hashing and the string form are written by hand over the two tokens.
 */
package talnolor

/**
 * The "tokens" container of EOS UI button colors.
 */
class SecondaryButtonTokens(
    val contentColor: EosUiColorToken = EosUiColor.EosUiColorPrimary,
    val borderColor: EosUiColorToken = EosUiColor.EosUiColorPrimary,
) {
    /**
     * Two instances are equal exactly when both tokens are equal. hashCode mixes the same two
     * tokens in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecondaryButtonTokens) return false

        if (contentColor != other.contentColor) return false
        if (borderColor != other.borderColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contentColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "EosUiSecondaryButtonTokens(" +
            "contentColor=$contentColor, " +
            "borderColor=$borderColor" +
            ")"
    }
}
