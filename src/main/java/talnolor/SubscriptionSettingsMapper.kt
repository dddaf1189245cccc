/*
 * Converts a trip item and an optional pause start into a connection subscription. With no weekday
 * selected it covers only the departure date. Otherwise it runs to the end of the operating period
 * and builds a 0/1 day string from the operation bitfield and the chosen weekdays. Missing
 * settings, bitfield, period begin or weekdays throw TalnolorException with code 2.
 */
package talnolor

import java.util.ArrayList
import kotlinx.datetime.daysUntil

object SubscriptionSettingsMapper
{
    @Throws(TalnolorException::class)
    fun toSubscription(tripItem: IndividualTripItem, pauseBegin: String?): ConnectionSubscription
    {
        val settings =
            tripItem.subscriptionSettings ?: throw TalnolorException("SubscriptionSettings must not be null", 2)

        val connectionDate =
            tripItem.connection.departureDate

        val subscrDays =
            SubscriptionDays(
                beginDate = CoordinateConverter.formatDate(connectionDate),
                pauseBegin = pauseBegin
            )

        val weekdays = settings.selectedDays

        if (weekdays.any { it })
        {
            // A missing period end leaves endDate null rather than throwing, unlike the bitfield
            // and period begin below.
            subscrDays.endDate = tripItem.connection.operationDays?.periodEnd?.let {
                CoordinateConverter.formatDate(
                    it
                )
            }

            val bitfield = tripItem.connection.operationDays?.bitfield
                ?: throw TalnolorException("Bitfield not available", 2)

            val periodBegin = tripItem.connection.operationDays?.periodBegin
                ?: throw TalnolorException("TimetableBegin not available", 2)

            val selectedWeekdays = tripItem.subscriptionSettings?.selectedDays
                ?: throw TalnolorException("SelectedWeekdays not available", 2)

            // offset of the connection date within the operation days period
            val startOffset =
                periodBegin.daysUntil(tripItem.connection.departureDate)

            val it = (startOffset until bitfield.size).iterator()
            val list = ArrayList<Boolean>()

            // a day is selected if the connection runs on it and its weekday is subscribed
            while (it.hasNext())
            {
                val nextInt = it.nextInt()
                // DayOfWeek ordinals start at Monday as 0. With a Wednesday begin (2), day index 5
                // gives (2+5)%7 = 0, Monday. This needs at least seven weekday flags.
                val weekdayIndex = (periodBegin.dayOfWeek.ordinal + nextInt) % 7
                list.add((bitfield[nextInt] && selectedWeekdays[weekdayIndex]))
            }

            val selectedDays = list.toBooleanArray()

            subscrDays.selectedDays =
                selectedDays.joinToString("") { if (it) "1" else "0" }
        }
        else {
            // No subscribed weekday gives a one-day subscription whose end equals its begin.
            subscrDays.endDate = CoordinateConverter.formatDate(connectionDate)
        }


        // A missing reconstruction key throws IllegalArgumentException, not TalnolorException.
        // Both hysteresis values are copied straight from the settings.
        return ConnectionSubscription(
            subscrDays,
            tripItem.connection.reconstructionKey
                ?: throw IllegalArgumentException("reconstruction key must not be null"),
            SubscriptionHysteresisConfig(
                minDeviationInterval = settings.initialNotificationDelayInMinutes,
                notificationStart = settings.notificationLeadTimeInMinutes
            )
        )
    }
}
