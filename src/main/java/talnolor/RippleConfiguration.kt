/*
 * Equality and hashing depend only on color. Color is always Color.Default, so every instance
 * equals every other and has the same hash.
 */
package talnolor

class RippleConfiguration {

    val color: Color = Color.Default

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RippleConfiguration && (color == other.color)
    }
    
    override fun hashCode(): Int {
        var result = color.hashCode()
        // the ripple alpha is always absent and adds nothing
        result *= 31
        return result
    }

    override fun toString(): String {
        // The alpha is printed as null but plays no part in equals or hashCode.
        return "RippleConfiguration(color=$color, rippleAlpha=null)"
    }

}
