/*
 * Renders the delay-notification section of the trips notification settings as a composable
 * invoked with a section scope. It collects the selected delay and the input time from the trips
 * view model and builds one chip per delay option, marking the chip whose index equals the
 * selected value. A saved boolean state tracks whether the flyout is expanded, and it survives
 * recreation. Everything is handed to an expandable option list, where the toggle lambda flips
 * that boolean and selections go through DispatchAction2 with the trips view model.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import de.talnolor.android.R

class DelayNotificationsSection(
    private val tripsViewModel: MyTripsNotificationSettingsScreen,
    private val delayOptions: List<Pair<String, Int>>
) : Function3<SectionScope, Composer, Int, Unit> {
    override fun invoke(sectionScope: SectionScope, composer: Composer, changed: Int) {
        var changed = changed
        // When neither bit of 0x6 is set, the scope's change status is still unknown, so it is
        // asked: 4 marks the scope as changed, 2 as unchanged.
        if ((changed and 0x6) == 0) {
            changed = changed or if ((composer.changed(sectionScope))) 4 else 2
        }
        // The body is skipped only when the masked flags equal 18, meaning the scope is known to
        // be unchanged, and the composer also allows skipping.
        if ((changed and 0x13) == 18) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val selectedDelayState = tripsViewModel.viewModel.selectedDelay.collectAsStateWithLifecycle(composer)
        val inputTimeState = tripsViewModel.viewModel.inputTime.collectAsStateWithLifecycle(composer)
        // For example, if the selected value is 1, only the second chip is selected. If the value
        // matches no index, no chip is marked.
        val delayChips = delayOptions.mapIndexed { index, item ->
            ChipItem(
                item.label,
                null,
                index == selectedDelayState.value
            )
        }
        @Suppress("UNCHECKED_CAST")
        val delayFlyoutState = SheetCompose.rememberSaveable(
            emptyArray(), null,
            { mutableStateOf(false) }, composer, 3072, 0x6
        ) as MutableState<Boolean>
        val expandableTitle = StringResources2.stringResource(
            composer,
            R.string.nxt_my_trips_flyout_drop_down_delay_notifications
        )

        // The value is read here, so a toggle causes recomposition and the list receives the new
        // expanded flag.
        val isDelayFlyoutExpanded = delayFlyoutState.value
        VectorAttributes.ExpandableOptionList(
            sectionScope,
            expandableTitle,
            inputTimeState.value,
            StringResources2.stringResource(
                composer, R.string.nxt_my_trips_flyout_text_delay_notifications_text
            ),
            null,
            isDelayFlyoutExpanded,
            delayChips,

            { delayFlyoutState.value = !delayFlyoutState.value },
            DispatchAction2(1, tripsViewModel),
            composer,
            (changed and 0xe) or 0x6000,
            0
        )
    }
}
