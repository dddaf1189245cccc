/*
 * Formats an amount given in hundredths as a localized number, then adds a currency through a
 * string resource named by the prefix plus the upper-cased code, or else by appending the raw
 * code.
 */
package de.talnolor.utils

import android.content.Context
import talnolor.StringUtils2
import java.text.NumberFormat

@JvmOverloads
fun Context.getCurrencyString(amount: Int?, currency: String?, resourcePrefix: String = "haf_currency_"): String {
    // A null amount leaves the price empty, so only the currency part is produced.
    var price = """"""
    if (amount != null) {
        val f = NumberFormat.getInstance()
        f.minimumFractionDigits = 2
        // For example, 1234 becomes "12.34" in an English locale.
        price = f.format(amount.toFloat() / 100)
    }

    if (currency == null) {
        return price
    }

    try {
        val currencyString: String = currency.uppercase()
        val resId = getResourceStringId("$resourcePrefix$currencyString")
        // A zero id counts as no matching resource and falls through to the plain concatenation.
        if (resId != 0) {
            return getString(resId, price)
        }
    } catch (exc: Throwable) {
        // fall back to the plain currency code below
    }

    return StringUtils2.concat3(price, " ", currency)
}
