/*
 * Wraps a single alert message in an alert card; the title becomes its label and the resource
 * painter its action icon.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun showAlertDialog(
    modifier: Modifier = Modifier,
    leadingIcon: Painter,
    title: String,
    resource: Painter,
    variant: ListItemSeverity = ListItemSeverity.INFO,
    trailingIcon: String?
) {
    AlertCard {
        AlertMessage(
            leadingIcon,
            trailingIcon,
            label = title,
            actionIcon = resource
        )
    }
}
