/*
 * Maps a commuter trip item to an IntervalSubscr. It turns origin and destination into locations,
 * formats the period and weekday flags into valid days, and supplies defaults when the
 * subscription has no start code or end date.
 */
package talnolor

import de.talnolor.utils.getDefaultTimeZone

object TicketUiMapper {

    fun toTicketModel(source: CommuterTripItem, description: String): IntervalSubscr {
        val aboItem = source.subscription
        val toUi = source.destination.toLocation()
        val fromUi = source.origin.toLocation()
        val fromLocation = fromUi
        val toLocation = toUi
        val period = formatPeriod(source.period)
        val dayMask = aboItem.weekdays?.joinFlags(DayFlagFormatter())
        val validDays = SubscriptionDays(period, description, dayMask, 894)
        // A missing start code becomes 0, and a missing validUntil becomes the current date in the
        // default time zone.
        val validStartCode = aboItem.startCode ?: 0
        val validUntilDate = aboItem.validUntil ?: DateTimeOps
            .toDateTime(DateInstant(InstantParser.now("instant(...)")), getDefaultTimeZone())
            .date
        val validUntil = formatDate(validUntilDate)
        // The subscription's start and end times are passed through unchanged.
        val hysteresis = SubscriptionHysteresisConfig(
            7039,
            source.subscription.timeStart,
            source.subscription.timeEnd
        )
        return IntervalSubscr(
            fromLocation = fromLocation,
            toLocation = toLocation,
            validDays = validDays,
            validStartCode = validStartCode,
            validUntil = validUntil,
            hysteresis = hysteresis,
        )
    }
}
