/*
 * Lays out an info box heading as a column: a row holding the title and any icon, then the
 * subtitle beneath it in small secondary-coloured text.
 */
package talnolor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** The heading of an info box: its [title] and [subtitle], with an [icon] after the title. */
@Composable
fun InfoBoxHeader(title: String, subtitle: String? = null, icon: Painter? = null) {
    Column {
        // The row centres the icon vertically against the title text and keeps 8 dp between them.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = title, style = AppTheme.typography.bodyLarge)
            // The icon is drawn at 16 dp with a null content description, so screen readers pass
            // over it and read only the title.
            icon?.let { Image(painter = it, contentDescription = null, modifier = Modifier.size(16.dp)) }
        }
        // With no subtitle, the default, the column ends after the row.
        subtitle?.let { Text(text = it, style = AppTheme.typography.bodySmall, color = AppTheme.colors.content.secondary) }
    }
}
