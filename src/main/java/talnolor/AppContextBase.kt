package talnolor

import android.content.Context
import de.talnolor.booking.viewmodel.UsageFormatter
import java.util.Locale

/**
 * The booking screens' formatter: texts, prices and times of a usage. A screen replaces
 * [identity] (a server's timestamp) and [integerToString] (minutes) with its own wording.
 */
open class AppContextBase(context: Context) : CurrencyFormatter(context), UsageFormatter {

    open fun identity(s: String?): String = s.orEmpty()

    open fun integerToString(integer: Int?): String? = integer?.toString()

    override fun formatPriceLabel(amount: Long?, currency: String?): String? =
        amount?.let { formatCurrency(it.toInt(), currency) }

    /** Hours, minutes and seconds, e.g. 3725 gives "1:02:05". */
    override fun formatElapsed(seconds: Int?): String? =
        seconds?.let { String.format(Locale.getDefault(), "%d:%02d:%02d", it / 3600, it % 3600 / 60, it % 60) }

    /** In minutes begun, as the usage is charged: 61 seconds are 2 minutes. */
    override fun formatDuration(seconds: Int?): String? = seconds?.let { integerToString((it + 59) / 60) }
}
