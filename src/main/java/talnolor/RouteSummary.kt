package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The route of a journey in short: where it goes [from] and [to], and the stop it goes [via]. */
@Composable
fun RouteSummary(from: String, to: String, via: String? = null) {
    Column {
        Text(text = from, style = AppTheme.typography.bodyLarge)
        Text(text = to, style = AppTheme.typography.bodyLarge)
        via?.let {
            Text(text = it, style = AppTheme.typography.bodySmall, color = AppTheme.colors.content.secondary)
        }
    }
}
