/*
 * Builds a toggleable days section whose header flips enabledState and whose body lets the user
 * pick commuter days.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import de.talnolor.android.R
import androidx.compose.ui.res.stringResource

internal class TripDaysSectionContent(
  private val trip: CommuterNotificationsSettingsScreen,
  private val enabledState: MutableState<Boolean>,
  private val dayFilter: MutableState<CommuterSchedule?>,
  private val days: List<CommuterSchedule.Day>
) {
  /**
   * The toggle lambda is remembered per enabledState object, so it stays the same across
   * recompositions. The header is actionable only while the state is true.
   */
  @Suppress("ComposableNaming")
  @Composable
  operator fun invoke(scope: SectionScope): Unit = ToggleSection(
    scope = scope,
    title = stringResource(id = R.string.nxt_commuter_trip_drop_down_headline_days),
    subtitle = stringResource(id = R.string.nxt_commuter_trip_text_days_text),
    icon = null,
    actionable = enabledState.value,
    titleActionState = remember(enabledState) {
      { enabledState.value = !enabledState.value }
    },
    content = {
      TripDaysSelection(
        trip = trip,
        actionState = enabledState,
        notificationMetaDataDay = dayFilter,
        commuterDays = days
      )
    }
  )
}
