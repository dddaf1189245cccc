package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.talnolor.model.Location
import kotlin.Unit

/**
 * The [locations] one under the other, each by its name (and its description, where it has one),
 * with a divider between them; a click on one gives it to [onLocationClick].
 */
@Composable
fun LocationItems(locations: List<Location>, onLocationClick: (Location) -> Unit) {
    locations.forEachIndexed { index, location ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onLocationClick(location) }
                .padding(16.dp)
        ) {
            Text(
                text = location.name,
                style = AppTheme.typography.bodyLarge,
                color = AppTheme.colors.content.primary,
            )
            val description = location.description
            if (!description.isNullOrEmpty()) {
                Text(
                    text = description,
                    style = AppTheme.typography.bodySmall,
                    color = AppTheme.colors.content.secondary,
                )
            }
        }
        if (index < locations.lastIndex) {
            HorizontalDivider()
        }
    }
}
