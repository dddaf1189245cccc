/*
 * Acts as a one-argument function whose behavior the constructor picks: the no-argument form
 * yields true when a MapMode is not valid for the current map mode settings, and the view-model
 * form builds a ticket footer text. For a list of entitlements it counts those whose validity ends
 * after now, finds the latest purchase time, and formats its date and time into a plural text
 * resource.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.maps.pojo.MapMode
import de.talnolor.utils.DateFormatType
import de.talnolor.utils.DateTimeFormatter
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.Text
import kotlinx.datetime.LocalDateTime

class TicketFooterFunction private constructor(
    val mode: Int
) : UnaryFunction {

    constructor() : this(0)
    constructor(viewModel: TicketOverviewViewModel) : this(1)

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val mapMode = p1 as MapMode
                return !mapMode.isValid(MapModeSettings.current().mode.name)
            }
            else -> {
                val tickets = p1 as List<EntitlementMeta>
                // An empty list yields null, so there is no footer text.
                if (tickets.isEmpty()) return null

                val now = DateTimeUtils.getCurrentTimeMillis()
                val validTickets = tickets.count { it.validUntil > now }

                // Keeps the largest purchase time; for example purchases at 100, 300 and 200 leave
                // 300.
                var latestPurchaseDate: Long? = tickets[0].purchasedAt
                for (i in 1 until tickets.size) {
                    val date = tickets[i].purchasedAt
                    if (latestPurchaseDate!! < date!!) {
                        latestPurchaseDate = date
                    }
                }
                if (latestPurchaseDate == null) return null

                val purchaseTime = LocalDateTime.fromMillis(latestPurchaseDate)
                val formatted = DateTimeFormatter.getSystemDateText(
                    purchaseTime,
                    DateFormatType.SHORT_NODAY,
                    true,
                    false
                )
                val time = DateTimeFormatter.getSystemTimeText(purchaseTime)

                // The valid-ticket count both selects the plural form and fills the first format
                // argument, followed by the date and the time.
                return Text.FromPlurals(R.plurals.haf_ticket_footer_text, validTickets, validTickets, formatted, time)
            }
        }
    }
}
