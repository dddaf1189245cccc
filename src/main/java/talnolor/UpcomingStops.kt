/*
 * Composable section that shows a plural title counting the upcoming stops, a box given
 * Modifier.f(8.dp), and a lazy column built from a remembered content builder.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.f
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.siemens.live.navigation.ui.nxt.R

@Composable
fun UpcomingStopsSection(
    upcomingStops: List<*>,
    expanded: Boolean,
    color: Long,
    onExpandStopsClick: () -> Unit,
    modifier: Modifier,
) {
    Column {
        // The plural form follows the list size, so 1 stop and 3 stops may pick different quantity
        // strings, each showing the formatted count.
        val title = ResourceText.resolve(
            ResourceText.PluralResourceText(
                R.plurals.title_public_transport_upcoming_stops,
                upcomingStops.size,
                IntFormatter.wrap(upcomingStops.size)
            )
        )

        ThemedText(
            title,
            (LocalCardContent.localTheme.current as ThemeHolder).typography.type.body.medium.style,
            color = (LocalCardContent.localTheme.current as ThemeHolder).colors.text.primary
        )
        FormatUtils.ComposeBox(modifier = Modifier.f(8.dp))

        // The builder is rebuilt only when upcomingStops, color or expanded changes; a new
        // onExpandStopsClick alone keeps the earlier builder and its callback.
        val content = remember(upcomingStops, color, expanded) {
            LazyListContentBuilder(color, onExpandStopsClick, upcomingStops, expanded)
        }

        LazyItemsColumn(content = content)
    }
}
