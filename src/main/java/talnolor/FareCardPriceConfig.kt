/*
 * Optional prefix, price and suffix texts for a fare card, plus a message icon whose variant
 * defaults to INFO and three optional secondary button configs.
 */
package talnolor

internal data class FareCardPriceConfig(
    val prefix: String? = null,
    val price: String? = null,
    val suffix: String? = null,
    val messageIcon: IconSource? = null,
    val messageIconVariant: MessageIconVariant = MessageIconVariant.INFO,
    val buttonSecondaryConfig: IconContent? = null,
    val firstSecondaryButtonConfig: IconContent? = null,
    val secondSecondaryButtonConfig: IconContent? = null
)
