/*
 * Turns a connection and a set of labels into display data. Each label maps eagerly to an info
 * badge with a string and icon. Times, price, products, platform, delay and message lists are
 * computed lazily from the connection on first access. The context serves the badges at
 * construction and is also captured by the lazy blocks.
 */
package talnolor

import android.content.Context
import de.talnolor.android.R
import de.talnolor.model.Connection
import de.talnolor.model.JourneyConSection
import de.talnolor.utils.ConnectionLabel
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.get
import de.talnolor.utils.getShortPriceText
import de.talnolor.utils.getTimeString

internal class ConnectionLabelsModel constructor(
    private val connection: Connection,
    context: Context,
    labels: Set<ConnectionLabel>
) {

    /**
     * Null when the departure location has no departure time; otherwise the time is formatted with
     * the context.
     */
    private val departureLazy = lazy { connection.getDepartureLocation().departureTime?.time?.getTimeString(context) }

    private val arrivalLazy = lazy { connection.getArrivalLocation().arrivalTime?.time?.getTimeString(context) }

    private val durationLazy = lazy { connection.duration }

    private val transfersLazy = lazy { connection.transferCount.toString() }

    /**
     * Null at any missing step: no tariff, no total price, or no short price text.
     */
    private val priceLazy = lazy { connection.tariff?.totalPrice?.getShortPriceText()?.get(context) }

    /**
     * Keeps only journey sections, in order, so other section kinds add no product.
     */
    private val productsLazy = lazy { connection.sections.filterIsInstance<JourneyConSection>().map { it.journey.product } }

    /**
     * The departure platform at the first section's first stop; null when there is no section.
     */
    private val platformLazy = lazy { connection.sections.firstOrNull()?.firstStop?.departurePlatform }

    private val delayLazy = lazy { RealtimeFormatter(context).getDelayMinutes(connection.getDepartureLocation(), connection.departureDate, true) }

    /**
     * Keeps availability and disruption messages; the overview list keeps info messages, so the
     * two lists don't overlap.
     */
    private val remarksLazy = lazy { connection.getConnections().filter { it.type == MessageType.AVAILABILITY || it.type == MessageType.DISRUPTION } }

    /**
     * One badge per label, in the set's iteration order; every badge is INFO, and DIRECT uses the
     * same transfer icon as FEWER_TRANSFERS.
     */
    val labelList: List<BadgeConfig> = labels.map { label ->
        when (label) {
            ConnectionLabel.CHEAPEST -> context.run {
                BadgeConfig(LabelType.INFO, getString(R.string.nxt_connection_overview_label_cheap), R.drawable.nxt_price_coin)
            }
            ConnectionLabel.EARLIEST_ARRIVAL -> context.run {
                BadgeConfig(LabelType.INFO, getString(R.string.nxt_connection_overview_label_erliest_arrival), R.drawable.nxt_time)
            }
            ConnectionLabel.FEWER_TRANSFERS -> context.run {
                BadgeConfig(LabelType.INFO, getString(R.string.nxt_connection_overview_label_few_transfers), R.drawable.nxt_transfer)
            }
            ConnectionLabel.SHORTEST_DURATION -> context.run {
                BadgeConfig(LabelType.INFO, getString(R.string.nxt_connection_overview_label_fast), R.drawable.nxt_stopwatch)
            }
            ConnectionLabel.DIRECT -> context.run {
                BadgeConfig(LabelType.INFO, getString(R.string.nxt_connection_overview_label_direct_route), R.drawable.nxt_transfer)
            }
        }
    }

    private val overviewLazy = lazy { connection.getConnections().filter { it.type == MessageType.INFO } }

}
