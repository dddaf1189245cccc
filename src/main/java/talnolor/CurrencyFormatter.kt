/*
 * Turns nullable text, amounts and currency into display strings, passing nulls through.
 */
package talnolor

import android.content.Context
import de.talnolor.utils.getCurrencyString

open class CurrencyFormatter(val context: Context) {

    open fun formatText(text: String?): String? = text

    /**
     * A null amount with a non-null currency throws.
     */
    fun formatCurrency(amount: Int?, currency: String?): String? = currency?.let { context.getCurrencyString(amount!!, it) }

    open fun formatAmount(amount: Int?): String? = amount?.toString()

}
