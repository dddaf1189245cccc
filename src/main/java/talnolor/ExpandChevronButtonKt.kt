/*
 * Draws a 24 dp clickable chevron in the theme's secondary content color. It points up when
 * expanded and down otherwise. Clicking only calls onExpandClick, so the caller holds and flips
 * the state.
 */
package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R

@Composable
fun expandChevronButton(expanded: Boolean, onExpandClick: () -> Unit, modifier: Modifier = Modifier) {
    Icon(
        painter = IconResolver.painterFor(if (expanded) R.drawable.nxt_chevron_up else R.drawable.nxt_chevron_down),
        contentDescription = null,
        modifier = modifier
            .size(24.dp)
            .clickable { onExpandClick() },
        tint = LocalTheme.current.colorScheme.content.secondary
    )
}
