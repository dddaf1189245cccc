/*
 * Spacer on the year field whose equality and hash depend only on padding and enabled.
 */
package talnolor

/**
 * Field directive whose minimum digits and space padding follow [padding].
 */
class PaddingSpacer(
    val padding: MapDirection,
    val enabled: Boolean
) : AbstractSpacer<IntegerStateHolder>(
    DateFieldDefinitions.yearField,
    if (padding == MapDirection.ZERO) {
        /**
         * ZERO gives a minimum of 4 and every other mode gives 1. Only SPACE passes 4 as the last
         * argument; every other mode passes null.
         */
        4
    } else {
        1
    },
    if (padding == MapDirection.SPACE) 4 else null
) {

    override fun equals(other: Any?): Boolean {
        if (other is PaddingSpacer) {
            if (padding != other.padding) return false
            if (enabled != other.enabled) return false
            return true
        }
        return false
    }

    // Uses the same two fields as equals, so spacers that are equal also share a hash.
    override fun hashCode(): Int = padding.hashCode() * 31 + enabled.hashCode()
}
