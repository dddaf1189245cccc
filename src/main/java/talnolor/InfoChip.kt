package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A short piece of information (a category, a distance) as a small label on a rounded chip. */
@Composable
fun InfoChip(modifier: Modifier = Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier
            .background(LocalTheme.current.colors.accent.content.copy(alpha = 0.12f), RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        style = LocalTheme.current.typography.label,
        color = LocalTheme.current.colors.content.primary,
    )
}
