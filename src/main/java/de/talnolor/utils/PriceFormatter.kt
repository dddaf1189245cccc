package de.talnolor.utils

import de.talnolor.model.Price
import talnolor.ResolvableText
import talnolor.StringResource
import talnolor.getString

/**
 * A null price yields empty text, never null.
 */
fun getCurrencyString(price: Price?): ResolvableText {
    return price?.let {
        // A missing amount still lets the currency be shown on its own, formatted with 2 decimals
        // when present.
        val amount: ResolvableText = price.amount?.let { value -> ResolvableText.DecimalNumber(value, 2) }
            ?: ResolvableText.Empty.EMPTY
        if (price.currency == null) {
            amount
        } else {
            try {
                // Looks up a resource named by the currency code, for example currency_EUR. An
                // unknown code makes valueOf throw, and the catch then appends the raw code to the
                // amount instead.
                getString(StringResource.valueOf("currency_${price.currency}"), amount)
            } catch (error: Throwable) {
                ResolvableText.Concat(amount, ResolvableText.FromString(price.currency))
            }
        }
    } ?: ResolvableText.Empty.EMPTY
}

/**
 * Returns the price and (if available) the prefix and suffix in the short prices variant.
 * If available, the prefix is followed by a non-breaking space.
 */
fun Price.getShortPriceText(): ResolvableText {
    return ResolvableText.Concat(
        ResolvableText.FromString(
            text = prefix?.plus("\u00A0") ?: "",
            styleElementArray = listOf()
        ),
        getCurrencyString(this),
        ResolvableText.FromString(
            text = suffix ?: "",
            styleElementArray = listOf()
        )
    )
}
