/*
 * Describes a font loaded from a resource id, with weight, style and variation settings, and a
 * loading strategy fixed at 0. Equality compares resId, weight, style and variation settings. The
 * hash code mixes the same fields with the fixed strategy. toString names style 0 as Normal, style
 * 1 as Italic, and any other style as Invalid.
 */
package talnolor

import androidx.compose.ui.text.font.Font

class ResourceFont(@JvmField val resId: Int, override val weight: FontWeightHolder, override val style: Int, @JvmField val variationSettings: FontVariationSpec.Settings) : Font {
    override fun equals(other: Any?): Boolean
    {
        if (this === other)
            return true

        return if (other is ResourceFont) {

            if (resId != other.resId) return false

            if (weight != other.weight) return false
            if (style != other.style) return false
            variationSettings == other.variationSettings
        } else false
    }

    override fun hashCode(): Int {
        // For example, resId 2 with weight 400 gives (2*31 + 400)*31 = 14322 before style and
        // strategy are mixed in.
        val base = (resId * 31 + weight.weight) * 31
        // the loading strategy contributes 0
        val combined = HashSteps.combine(0, HashSteps.combine(style, base, 31), 31)
        // Only the settings list inside variationSettings enters the hash, so fonts that are equal
        // by these fields hash alike only if equal settings also have equal settings lists.
        return variationSettings.settings.hashCode() + combined
    }

    override fun toString(): String = "ResourceFont(resId=" + "$resId" + ", weight=" + "${weight}" + ", style=" +
            "${when (style) {
                0 -> "Normal"
                1 -> "Italic"
                else -> "Invalid"
            }}" + ", loadingStrategy=Blocking)"

    /**
     * The strategy is always 0, which toString reports as Blocking.
     */
    override val loadingStrategy: Int
        get() = 0
}
