/*
 * Composable section with an expandable recurring-notifications row. Its open state, subtitle and
 * selected option live in shared mutable values. These are read during composition, so a change to
 * them recomposes the row.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import de.talnolor.utils.get

/**
 * options, onOptionSelected and selectedId are passed unchanged to RecurringDaysContent.
 */
class RecurringNotificationsSection(
    val expanded: MutableValue<Boolean>,
    val notificationText: MutableValue<ResolvableText?>,
    val options: List<RecurringSettings.Option>,
    val onOptionSelected: MyTripsNotificationSettingsScreen,
    val selectedId: MutableValue<String?>,
) {

    /**
     * Shows the expandable recurring notifications row; the text, if non-empty, is shown as subtitle.
     */
    @Composable
    operator fun SectionScope.invoke() {
        val contentDescriptionTitle = StringResources2.getString(
            id = de.talnolor.android.R.string.nxt_my_trips_flyout_drop_down_recurring_notifications,
        )
        // A null or empty text becomes null, so no subtitle is shown.
        val subtitleText = notificationText.value?.get()?.takeIf(CharSequence::isNotEmpty)
        // The toggle is remembered per expanded instance, so recomposition reuses it and does not
        // build a new one.
        ExpandableSection(
            scopeReceiver = this,
            contentDescriptionTitle = contentDescriptionTitle,
            supportText = subtitleText,
            icon = null,
            isContentVisible = expanded.value,
            onToggleAndVisibility = remember(expanded) { ExpandedToggle(expanded) },
            content = {
                RecurringDaysContent(
                    recurringOptions = options,
                    isVisible = expanded,
                    onOptionSelected = onOptionSelected,
                    selectedId = selectedId,
                )
            },
        )
    }
}
