package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.talnolor.android.R
import kotlin.Unit

/**
 * The dashboard's map section: its title, which runs [onClick], and the chips of the map's
 * filters ([items]), each running its own action.
 */
@Composable
fun showMap(scope: DashboardSectionScope, items: List<ChipConfig>, onClick: () -> Unit) {
    with(scope) {
        Text(
            text = stringResource(R.string.nxt_a11y_live_navigation_dashboard_widget_map_button),
            style = AppTheme.typography.bodyLarge,
            color = AppTheme.colors.content.primary,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .padding(vertical = 12.dp),
        )
        // A chip here opens the map with its filter rather than selecting it, so none shows as
        // selected and the row offers no reset.
        FilterChipRow(items = items, onReset = {})
    }
}
