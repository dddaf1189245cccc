/*
 * Renders one saved trip as stacked sections: date and time, route, an optional notification
 * status, a divider, then either a two-button group or one button. Displayed values branch on
 * whether tripItem is an IndividualTripItem or a CommuterTripItem, and the when expressions used
 * as values list only these two, so they must be the only kinds of TripItem. The paused LiveData
 * state is observed before the notification section and decides both the status text and the
 * notifications button variation. All of the notification UI depends on tripsViewModel.hasAlarm,
 * and every click hands tripItem back to viewModel.
 */
package talnolor

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R
import de.talnolor.utils.DateFormat
import de.talnolor.utils.WeekDayFormat
import de.talnolor.utils.climuliResourceProvider
import de.talnolor.utils.formatViaLocations
import de.talnolor.utils.formatWeekdays
import de.talnolor.utils.get
import de.talnolor.utils.getDateText
import de.talnolor.utils.weekdaysAccessibilityText

class TripSectionContent(
    val viewModel: MyTripsFragment,
    val title: String,
    val tripItem: TripItem,
) : SectionContent {

    @Composable
    override fun SectionScope.invoke() {
        //region Date And Time
        Column(
            modifier = Modifier.fillMaxWidth().background(AppColors.sectionBackground)
        ) {
            // Null when the trip has no subscription settings; below, an all-false list is handled
            // the same way as null.
            val activeWeekDays = tripItem.subscriptionSettings?.activeWeekdays
            // Active weekdays take precedence over the date of a single trip
            val dateText = when {
                // any { it } needs at least one true day, so an all-false list falls through to
                // the single-trip date, or to an empty string for a commuter trip.
                activeWeekDays != null && activeWeekDays.any { it } ->
                    formatWeekdays(activeWeekDays, WeekDayFormat.SHORT).get()
                tripItem is IndividualTripItem ->
                    getDateText(tripItem.connection.date, DateFormat.LONG).get()
                else -> ""
            }
            // Built under the same at-least-one-day condition as the weekday text, so this text
            // exists only when that text is shown and is null otherwise.
            val weekdaysDescription = activeWeekDays
                ?.takeIf { it.any { day -> day } }
                ?.let {
                    weekdaysAccessibilityText(it).get()
                }
            val dateRow = IconTextConfig(dateText, weekdaysDescription, painterResource(R.drawable.nxt_calendar_repeat))
            val timeText = when (tripItem) {
                is IndividualTripItem -> tripItem.connection.departureStop.departure?.time?.let {
                    TimeFormatUtils.createTimeText(it)
                }
                is CommuterTripItem -> {
                    val departureTime = tripItem.schedule.departureTime
                    val duration = tripItem.schedule.duration
                    // A range needs both the start and the duration; if either is missing the row
                    // shows a dash.
                    if (departureTime != null && duration != null) {
                        TimeFormatUtils.createTimeRange(departureTime, duration.toInt())
                    } else {
                        null
                    }
                }
            }
            val timeTextResolved = timeText?.get() ?: "-"
            val timeRow = IconTextConfig(timeTextResolved, icon = painterResource(R.drawable.nxt_time))
            val bookmarkRes = when (tripItem) {
                is IndividualTripItem -> R.drawable.nxt_bookmark_active
                is CommuterTripItem -> R.drawable.nxt_bookmark_commuter_active
            }
            // The edit callback is remembered with viewModel and tripItem as keys, so the same
            // lambda instance is reused across recompositions until one of them changes.
            DateTimeSection(
                date = dateRow,
                time = timeRow,
                bookmarkIcon = painterResource(bookmarkRes),
                onEditDateTime = remember(viewModel, tripItem) {
                    { viewModel.onDateClick(tripItem) }
                },
            )
        }
        //endregion

        //region Route
        Column(
            modifier = Modifier.fillMaxWidth().background(AppColors.sectionBackground)
        ) {
            val startStationName = when (tripItem) {
                is IndividualTripItem -> tripItem.connection.departureStop.location.name
                is CommuterTripItem -> tripItem.from.name
            }
            val destinationStationName = when (tripItem) {
                is IndividualTripItem -> tripItem.connection.arrivalStop.location.name
                is CommuterTripItem -> tripItem.to.name
            }
            val tripsViewModel = viewModel.tripsViewModel
            // Via stops exist only for commuter trips; individual trips pass null. The text is
            // resolved with the Application's resource provider taken from tripsViewModel.
            val viaText = (tripItem as? CommuterTripItem)
                ?.formatViaLocations()
                ?.resolve(tripsViewModel.getApplication<Application>().climuliResourceProvider)
            TripRoute(
                startStationName = startStationName,
                destinationStationName = destinationStationName,
                maxLines = 1,
                viaText = viaText,
            )
        }
        //endregion

        //region Notification

        val isPaused by viewModel.tripsViewModel.pausedState.observeAsState(false)
        // Without an alarm, the status column and the button group are skipped, and the single
        // select button below is shown instead.
        if (viewModel.tripsViewModel.hasAlarm) {
            Column(
                modifier = Modifier.fillMaxWidth().background(AppColors.sectionBackground)
            ) {
                // Requires not paused and settings explicitly enabled; null settings count as off.
                val isEnabled = !isPaused && tripItem.subscriptionSettings?.enabled == true
                var notificationText = stringResource(
                    when (tripItem) {
                        is IndividualTripItem -> R.string.nxt_my_trips_text_notifications_off
                        is CommuterTripItem -> R.string.nxt_my_trips_text_commuter_notifications_are_off
                    }
                )
                // Starts with the off text and icon, then overrides them. Not paused with enabled
                // settings shows the on text and alarm icon. Paused always shows the paused text,
                // because isEnabled is false whenever paused. Otherwise the off values stay.
                var notificationIcon: Painter? = painterResource(R.drawable.nxt_no_alarm)
                if (isEnabled) {
                    notificationText = stringResource(
                        when (tripItem) {
                            is IndividualTripItem -> R.string.nxt_my_trips_text_notifications_on
                            is CommuterTripItem -> R.string.nxt_my_trips_text_commuter_notifications_are_on
                        }
                    )
                    notificationIcon = painterResource(R.drawable.nxt_alarm)
                } else if (isPaused) {
                    notificationText = stringResource(R.string.nxt_my_trips_text_notifications_arePaused)
                    // The paused status is passed without an icon.
                    notificationIcon = null
                }

                NotificationStatus(
                    textLabel = notificationText,
                    iconBefore = notificationIcon,
                )
            }
        }
        //endregion
        //region Section Divider

        SectionDivider(DividerVariant.BUTTON)
        //endregion

        //region Connection & Notifications Button

        if (viewModel.tripsViewModel.hasAlarm) {
            // The connection button uses the section title as its label. The notifications button
            // still gets its onClick while paused; only its variation changes to DISABLED.
            ButtonGroup(
                ConfigurableButtonConfig(
                    iconSrcStart = painterResource(R.drawable.nxt_connection),
                    textLabel = title,
                    onClick = remember(viewModel, tripItem) {
                        {
                            viewModel.onConnectionClick(tripItem)
                        }
                    }),
                ConfigurableButtonConfig(
                    variation = if (isPaused) ConfigurableButtonStateVersion.DISABLED else ConfigurableButtonStateVersion.DEFAULT,
                    iconSrcStart = painterResource(R.drawable.nxt_alarm),
                    textLabel = stringResource(R.string.nxt_my_trips_button_notifications),
                    onClick = remember(viewModel, tripItem) {
                        {
                            viewModel.onNotificationsClick(tripItem)
                        }
                    }),
            )
        } else {
            // Without an alarm the single button calls onSelect rather than onConnectionClick, and
            // it receives an empty remembered lambda through noRipple.
            ConfigurableButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRipple(remember { {} }),
                sectionSize = SectionSize.SMALL,
                iconSrcStart = painterResource(R.drawable.nxt_connection),
                textLabel = title,
                onClick = remember(viewModel, tripItem) {
                    { viewModel.onSelect(tripItem) }
                },
            )
        }
        //endregion
    }
}
