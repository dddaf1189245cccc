/*
 * Returns a composable section item that shows a clickable text row and moves keyboard focus onto
 * it when checked is true; a null label or description is shown as an empty string.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

fun connectionItem(
    label: String?,
    description: String?,
    testTag: String?,
    onClick: () -> Unit,
    checked: Boolean,
): @Composable SectionSurfaceScope.() -> Unit = {
    val focusRequester = remember { FocusRequester() }

    ClickableTextItem(
        modifier = Modifier
            .focusRequester(focusRequester)
            .withTestTag("connection_01"),
        label = label ?: "",
        description = description ?: "",
        testTag = testTag,
        onClick = { onClick() },
    )

    LaunchedEffect(key1 = checked) {
        // The effect restarts only when checked changes, so focus is requested once each time it
        // turns true, not on every recomposition.
        if (checked) {
            focusRequester.requestFocus()
        }
    }
}
