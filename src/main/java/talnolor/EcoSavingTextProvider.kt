/*
 * Builds the kilograms-saved headline from the connection's CO2 value, or returns null when there
 * is none.
 */
package talnolor

import kotlin.math.pow
import kotlin.math.roundToInt

class EcoSavingTextProvider(private val model: ConnectionUiModel) : () -> ResolvableText? {
    override fun invoke(): ResolvableText? {
        val co2Emission = model.connection.ecoInformation.co2Emission
        return if (co2Emission != null) {
            // Example: 0.05 gives 3 digits and 50, shown as 0.050; 1.234 gives 2 digits and 123,
            // shown as 1.23.
            val digits = if (co2Emission < 0.1) 3 else 2
            val number = (co2Emission * 10.0.pow(maxOf(0, digits).toDouble())).roundToInt()
            return ResolvableText.FromResource(
                R.string.eco_check_headline_kg_saved_v2,
                ResolvableText.FromDecimalNumber(number, digits)
            )
        } else {
            null
        }
    }
}
