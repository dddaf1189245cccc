package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The heading of a card: its [title] (a heading for screen readers, read at [orderNumber] among
 * its siblings), the [subtitle] below it unless it is empty, and a small [tagText] tag under both
 * where one is given.
 */
@Composable
fun HeaderText(
    title: String,
    subtitle: String,
    orderNumber: Int,
    tagText: String?,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            text = title,
            style = AppTheme.typography.bodyLarge,
            fontWeight = FontWeight.Bold,
            color = AppTheme.colors.content.primary,
            modifier = Modifier.semantics {
                heading()
                traversalIndex = orderNumber.toFloat()
            },
        )
        if (subtitle.isNotEmpty()) {
            Text(text = subtitle, style = AppTheme.typography.bodyLarge, color = AppTheme.colors.content.secondary)
        }
        tagText?.let {
            Text(
                text = it,
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.accent.content,
                modifier = Modifier
                    .background(AppTheme.colors.accent.content.copy(alpha = 0.12f), RoundedCornerShape(4.dp))
                    .padding(horizontal = 8.dp, vertical = 2.dp),
            )
        }
    }
}
