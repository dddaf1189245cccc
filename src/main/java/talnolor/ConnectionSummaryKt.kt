/*
 * Lays out a connection summary as a column: first the start and destination time stops, then a
 * caller-supplied content slot, spaced by the theme's medium spacing and aligned to the start. A
 * preview function calls it with fixed texts, horizontal orientation and an empty slot.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

/**
 * Displays a summary for a connection (horizontal or vertical orientation)
 */
@Composable
fun ConnectionSummary(
    modifier: Modifier = Modifier,
    startText: String,
    destinationText: String,
    flags: Int = Int.MAX_VALUE,
    startA11yText: String? = null,
    destinationA11yText: String? = null,
    isHorizontal: Boolean,
    performActionHandler: NoArgFunction,
    contentSlot: ComposableLambda2,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ThemeHolder.dimensions.spacing.medium, Alignment.Top),
        horizontalAlignment = Alignment.Start,
    ) {
        // Receives the orientation, accessibility and action arguments unchanged; flags is
        // Int.MAX_VALUE when the caller passes none.
        ConnectionTimeStops(
            start = startText,
            destination = destinationText,
            flags = flags,
            startA11yText = startA11yText,
            destinationA11yText = destinationA11yText,
            isHorizontal = isHorizontal,
            performActionHandler = performActionHandler,
        )
        ContentSlot(true, contentSlot)
    }
}

@Composable
fun ConnectionSummaryPreview() {
    // Read during composition so the action handler can resolve a string resource when it runs.
    val context = LocalContext.current

    ConnectionSummary(
        startText = "start",
        destinationText = "destination",
        destinationA11yText = "ConnectionSummary contentDescription",
        isHorizontal = true,
        performActionHandler = { context.getString(R.string.view_details_test_tag) }) {

    }
}
