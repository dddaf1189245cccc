/*
 * Checks SubscriptionSettingsMapper.toSubscription, which turns a saved trip into a server
 * subscription: its reconstruction key, a service day range and a per-day selection string built
 * from the subscribed weekdays and the connection's operation days. Missing settings make it
 * throw.
 */
package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.OperationDays
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SubscriptionSettingsMapperTest {

    // Monday 14 to Sunday 27 December 2026; the connection doesn't run on Monday 21.
    private val operationDays = OperationDays(
        periodBegin = LocalDate(2026, 12, 14),
        periodEnd = LocalDate(2026, 12, 27),
        bitfield = BooleanArray(14) { it != 7 }
    )

    /**
     * Builds a trip whose connection runs on Wednesday 16 December; null days leave
     * subscriptionSettings null.
     */
    private fun trip(days: BooleanArray?) = IndividualTripItem(
        connection = Connection(
            departureDate = LocalDate(2026, 12, 16),
            sections = emptyList(),
            transferCount = 0,
            operationDays = operationDays,
            reconstructionKey = "RECON"
        ),
        subscriptionSettings = days?.let {
            TripItem.SubscriptionSettings(
                enabled = true,
                selectedDays = it,
                notificationLeadTimeInMinutes = 10,
                initialNotificationDelayInMinutes = 2
            )
        }
    )

    @Test
    fun aWeeklySubscriptionSelectsTheSubscribedWeekdaysFromTheConnectionDateOn() {
        // Mondays and Wednesdays, Monday first
        val days = booleanArrayOf(true, false, true, false, false, false, false)

        // The second argument is null here; in the other test a date passed there comes back as
        // pauseBegin.
        val subscription = SubscriptionSettingsMapper.toSubscription(trip(days), null)

        assertEquals("RECON", subscription.ctxRecon)
        // The range begins at the connection date, not at the period begin of the 14th, and ends
        // at the period end.
        assertEquals("20261216", subscription.serviceDays.beginDate)
        // Days 16 to 27 give the selection twelve characters; Wednesday 16 and 23 fall at indices
        // 0 and 7.
        assertEquals("20261227", subscription.serviceDays.endDate)
        // Wednesday 16 and 23; Monday 21 is subscribed but has no service
        assertEquals("100000010000", subscription.serviceDays.selectedDays)
    }

    @Test
    fun withoutWeekdaysOnlyTheConnectionDateIsCoveredAndMissingSettingsFail() {
        // An all-false weekday array selects no weekly days; the date string is passed as the
        // pause begin.
        val single = SubscriptionSettingsMapper.toSubscription(trip(BooleanArray(7)), "20261220")

        // The end date is the connection date itself, so only that day is covered.
        assertEquals("20261216", single.serviceDays.endDate)
        assertEquals("20261220", single.serviceDays.pauseBegin)
        // Without subscription settings the mapper throws TalnolorException instead of building a
        // subscription.
        assertThrows(TalnolorException::class.java) { SubscriptionSettingsMapper.toSubscription(trip(null), null) }
    }
}
