/*
 * Builds a list row that shows a pluralized "last updated" text with a trailing refresh button.
 * Its modifier pairs a bring-into-view requester with a focus listener, so gaining focus launches
 * a scroll request on a remembered coroutine scope. The loading flag switches the button state,
 * and clicks go straight to onRefresh.
 */
package talnolor

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.talnolor.android.R
import kotlinx.coroutines.launch

val SmallWidth = 136.dp
val LargeWidth = 160.dp

/**
 * List item showing when the data was last updated, with a button to refresh it.
 * The item brings itself into view when it gains focus.
 */
@Composable
fun LastUpdatedListItem(
    textRes: Int = R.plurals.nxt_connection_details_text_trip_status_updated,
    quantity: Int?,
    loading: Boolean,
    onRefresh: () -> Unit,
) {
    // Remembered so the requester attached to the modifier stays the same one across
    // recompositions.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()
    val modifier = Modifier
        .bringIntoViewRequester(bringIntoViewRequester)
        .onFocusChanged { focusState ->
            if (focusState.isFocused) {
                // bringIntoView suspends, so it runs in the composition's scope, which is
                // cancelled when the row leaves composition.
                coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
            }
        }
    // The quantity both picks the plural form and fills its format argument, so 5 gives the
    // "other" form showing 5; null gives empty text.
    val text = quantity?.let { pluralStringResource(textRes, it, it) } ?: ""
    val icon = painterResource(R.drawable.nxt_refresh)
    val contentDescription = stringResource(R.string.nxt_a11y_connection_details_refresh_button)
    val state = if (loading) ButtonState.LOADING else ButtonState.DEFAULT
    ListItem(
        modifier = modifier,
        text = text,
        trailingButton = ListItemButton(
            state = state,
            icon = icon,
            contentDescription = contentDescription,
            onClick = onRefresh,
        ),
    )
}
