package talnolor

import android.content.Context
import de.talnolor.android.R
import de.talnolor.model.Connection
import de.talnolor.utils.ConnectionLabel

internal class ConnectionLabelsModel constructor(
    private val connection: Connection,
    context: Context,
    labels: Set<ConnectionLabel>
) {

    /**
     * Each field is computed once, on first access, and then cached for the life of this model.
     */
    private val departureLazy = lazy { connection.departureTime.format(context) }

    private val arrivalLazy = lazy { connection.arrivalTime.format(context) }

    private val durationLazy = lazy { connection.duration }

    private val transfersLazy = lazy { connection.transfersCount.toString() }

    private val priceLazy = lazy { connection.price?.priceString }

    private val productsLazy = lazy { connection.directConnections.items.map { it.line.product } }

    /**
     * Prefers the first stop's departure platform and falls back to the first section's own
     * platform; null when there is no first connection.
     */
    private val platformLazy = lazy { connection.firstConnection?.let { it.firstStop?.departurePlatform ?: it.departurePlatform } }

    private val delayLazy = lazy { connection.delay }

    /**
     * Only availability and disruption messages are kept here, while general info messages go to
     * overviewLazy.
     */
    private val remarksLazy = lazy { connection.lineBeaconVisualization(context).onlyTypesOf(MessageType.AVAILABILITY, MessageType.DISRUPTION).items }

    /**
     * Built eagerly at construction: one badge per label, so an empty set gives an empty list.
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
            // DIRECT reuses the transfer icon from FEWER_TRANSFERS and differs from it only by
            // text.
            ConnectionLabel.DIRECT -> context.run {
                BadgeConfig(LabelType.INFO, getString(R.string.nxt_connection_overview_label_direct_route), R.drawable.nxt_transfer)
            }
        }
    }

    private val overviewLazy = lazy { connection.lineBeaconVisualization.onlyTypesOf(MessageType.INFO).items }

}
