package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Modifier and variant are accepted but not passed on; only the icons and the title reach the
 * alert message.
 */
@Composable
fun showAlertDialog(
    modifier: Modifier = Modifier,
    leadingIcon: IconSource2,
    title: String,
    resource: IconSource2,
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
