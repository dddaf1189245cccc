/*
 * Defines a font weight value limited to 1 through 1000. Instances are compared, hashed and tested
 * for equality by their number alone. Named presets cover the nine multiples of 100.
 */
package talnolor

public class FontWeightValue(public val weight: Int) : Comparable<FontWeightValue> {
    init {
        // Any weight outside 1..1000, such as 0 or 1001, is rejected through the precondition
        // helper while the instance is being built.
        if (weight !in 1..1000) {
            PreconditionHelper.throwIllegalArgument("Font weight can be in range [1, 1000]. Current value: $weight")
        }
    }

    override public fun compareTo(other: FontWeightValue): Int = weight compareTo other.weight

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeightValue) return false
        return weight == other.weight
    }

    /**
     * Returning the weight as the hash keeps it consistent with equals, so two separate instances
     * of 700 match in sets and maps.
     */
    override fun hashCode(): Int = weight

    public companion object Presets {
        public val W100: FontWeightValue = FontWeightValue(100)
        public val W200: FontWeightValue = FontWeightValue(200)
        public val W300: FontWeightValue = FontWeightValue(300)
        public val W400: FontWeightValue = FontWeightValue(400)
        public val W500: FontWeightValue = FontWeightValue(500)
        public val W600: FontWeightValue = FontWeightValue(600)
        public val W700: FontWeightValue = FontWeightValue(700)
        public val W800: FontWeightValue = FontWeightValue(800)
        public val W900: FontWeightValue = FontWeightValue(900)

        public val Thin: FontWeightValue = W100
        public val Light: FontWeightValue = W300
        public val Normal: FontWeightValue = W400
        public val Medium: FontWeightValue = W500
        public val Bold: FontWeightValue = W700
        public val ExtraBold: FontWeightValue = W800
        public val Black: FontWeightValue = W900

        /**
         * Lists the nine preset weights in ascending order from 100 to 900, using the named alias
         * wherever one exists.
         */
        public val allWeights: List<FontWeightValue> = listOf(
            Thin,
            W200,
            Light,
            Normal,
            Medium,
            W600,
            Bold,
            ExtraBold,
            Black,
        )
    }

    override public fun toString(): String = "FontWeight(weight=$weight)"
}
