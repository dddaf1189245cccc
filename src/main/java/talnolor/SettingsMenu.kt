/*
 * Draws the privacy part of the settings screen as a full-width column: a small heading in the
 * secondary colour, then three chevron rows for editing preferences, quick access and the info
 * system. Each click is passed up as a callback. The two callbacks that need a Context get the
 * composition's local context, which is read once each time the composable runs.
 */
package talnolor

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlin.Unit

/**
 * The menu of the settings screen: under the privacy heading, the entries that open the travel
 * preferences, the quick-access locations and the app's system settings (info system).
 */
@Composable
fun SettingsMenu(
    onEditPreferences: () -> Unit,
    privacyTitle: String,
    infoSystemTitle: String,
    editPreferenceTitle: String,
    quickAccessTitle: String,
    onQuickAccess: (Context) -> Unit,
    onInfoSystem: (Context) -> Unit,
) {
    // Read here, during composition, because the click lambdas run later, outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = privacyTitle,
            style = AppTheme.typography.bodySmall,
            color = AppTheme.colors.content.secondary,
            modifier = Modifier.padding(vertical = 8.dp),
        )
        // The callback is passed through unchanged because it takes no Context, unlike the two
        // rows below.
        ListItemInteract(
            title = editPreferenceTitle,
            propertyConfig = ListItemInteractPropertyChevron(),
            onClick = onEditPreferences,
        )
        ListItemInteract(
            title = quickAccessTitle,
            propertyConfig = ListItemInteractPropertyChevron(),
            onClick = { onQuickAccess(context) },
        )
        ListItemInteract(
            title = infoSystemTitle,
            propertyConfig = ListItemInteractPropertyChevron(),
            onClick = { onInfoSystem(context) },
        )
    }
}
