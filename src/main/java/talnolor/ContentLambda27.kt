package talnolor

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Row padded at start and end whose content is centered vertically. */
val ContentLambda27: @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(start = RowHorizontalPadding, end = RowHorizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Gets the same horizontal padding on both sides from the enclosing row.
        RowContent()
    }
}
