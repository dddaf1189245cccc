/*
 * Builds one card holding a small info list item. Its headline fills the validation string with a
 * formatted date taken from the first entry of one of two ticket-set date lists, and a fixed
 * internet-info text appears below it.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource

import de.talnolor.android.R

// Card telling for which first day the previous or the current ticket set is valid.
@Composable
internal fun CanvasLvl2Scope.ContentSection(
    isPreviousTicketSetFirstDayValid: Boolean,
    screen: CommuterOverviewScreen,
    isCurrentTicketSetFirstDayValid: Boolean,
    previousTicketSetDates: State<List<*>>,
    currentTicketSetDates: State<List<*>>
) {
    CanvasCard {
        // getOrNull(0) gives null for an empty date list, so formatDate may receive null. Reading
        // the State values during composition makes the card recompose whenever either list
        // changes.
        ListItemInteract(
            headlineText = stringResource(
                R.string.nxt_my_trips_validation_with_info,
                conditionalFormatText(
                    condition = isPreviousTicketSetFirstDayValid,
                    trueText = formatDate(
                        currentTicketSetDates.value.getOrNull(0)
                    ),
                    falseText = formatDate(
                        previousTicketSetDates.value.getOrNull(0)
                    )
                )
            ),
            supportingText = stringResource(R.string.nxt_my_trips_validation_internet_info),
            leadingIcon = image(drawableResId = R.drawable.ic_info),
            size = ListItemSize.SMALL,
            withDivider = false
        )
    }
}
