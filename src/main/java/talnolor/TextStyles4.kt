/*
 * Holds six body text styles, each defaulting to its own type built with 0. equals, hashCode and
 * toString are written by hand over all six fields.
 */
package talnolor

class TextStyles4(
    val body1: TextStyleBody1 = TextStyleBody1(0),
    val body2: BodyStyles = BodyStyles(0),
    val body3: SupportingStyles = SupportingStyles(0),
    val body4: OverlineStyles = OverlineStyles(0),
    val body5: TextStyleSpec = TextStyleSpec(0),
    val body6: TextStyleSet2 = TextStyleSet2(0)
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStyles4) return false
        val that = other
        // Two instances are equal only when all six fields are equal, which matches the fields
        // hashCode combines.
        return body1 == that.body1 && body2 == that.body2 && body3 == that.body3 && body4 == that.body4 && body5 == that.body5 && body6 == that.body6
    }

    override fun hashCode(): Int {
        // Folds the six hashes in field order with multiplier 31, so equal objects hash alike. Any
        // field added to equals must be added here too.
        var result = body1.hashCode()
        result = 31 * result + body2.hashCode()
        result = 31 * result + body3.hashCode()
        result = 31 * result + body4.hashCode()
        result = 31 * result + body5.hashCode()
        result = 31 * result + body6.hashCode()
        return result
    }

    override fun toString(): String {
        // The text printed here names TextStyleBaseTypeBodyImpl, not TextStyles4.
        return "TextStyleBaseTypeBodyImpl(body1=$body1, body2=$body2, body3=$body3, body4=$body4, body5=$body5, body6=$body6)"
    }
}
