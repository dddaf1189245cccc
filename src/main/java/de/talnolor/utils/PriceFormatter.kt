package de.talnolor.utils

import de.talnolor.model.TariffPrice
import talnolor.ResolvableText
import talnolor.StringResource

/**
 * A null price yields empty text, never null.
 */
fun getCurrencyString(price: TariffPrice?): ResolvableText {
    return price?.let {
        // A missing amount still lets the currency be shown on its own, formatted with 2 decimals
        // when present.
        val amount: ResolvableText = price.amount?.let { value -> ResolvableText.FromDecimalNumber(value, 2) }
            ?: ResolvableText.Empty
        if (price.currency == null) {
            amount
        } else {
            try {
                // Looks up a resource named by the currency code, for example currency_EUR. An
                // unknown code makes valueOf throw, and the catch then appends the raw code to the
                // amount instead.
                ResolvableText.FromResource(StringResource.valueOf("currency_${price.currency}"), listOf(amount))
            } catch (error: Throwable) {
                ResolvableText.Concat(amount, ResolvableText.FromString(price.currency, emptyList()))
            }
        }
    } ?: ResolvableText.Empty
}

/**
 * Returns the price and (if available) the prefix and suffix in the short prices variant.
 * If available, the prefix is followed by a non-breaking space.
 */
fun TariffPrice.getShortPriceText(): ResolvableText {
    return ResolvableText.Concat(
        ResolvableText.FromString(
            raw = prefix?.plus("\u00A0") ?: "",
            formatArgs = listOf()
        ),
        getCurrencyString(this),
        ResolvableText.FromString(
            raw = suffix ?: "",
            formatArgs = listOf()
        )
    )
}
