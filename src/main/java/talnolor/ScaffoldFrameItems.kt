package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import de.talnolor.model.NavigationElement
import de.talnolor.model.Stop
import de.talnolor.utils.StyledText
import de.talnolor.utils.UiText
import de.talnolor.utils.get
import kotlin.Unit

/** The screen stack that [fragment] stands in, on which the rows of its frame open their screens. */
fun fragmentHost(fragment: Fragment): ViewNavigation = ViaRequestNavigator.of(fragment)

/**
 * A details frame: [title] over the [items], one row each, scrolling, below a top space of
 * [density] dp (the bars' padding). A row is drawn by its kind: a duration, a stop's time, the
 * stop, its platform, a message, a step of the route or a text; a click on a row hands the item
 * to [onItemClick]. [host] is the screen stack of the screen that shows the frame.
 */
@Composable
fun ScaffoldFrame(
    modifier: Modifier,
    title: String,
    density: Float,
    onItemClick: (Any?) -> Unit,
    host: ViewNavigation,
    items: List<*>,
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(top = density.dp)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        if (title.isNotEmpty()) {
            Text(
                text = title,
                style = AppTheme.typography.bodyLarge,
                fontWeight = FontWeight.Bold,
                color = AppTheme.colors.content.primary,
            )
        }
        for (item in items) {
            FrameRow(item, Modifier.clickable { onItemClick(item) })
        }
    }
}

/** One row of [ScaffoldFrame]; an item of an unknown kind shows nothing. */
@Composable
private fun FrameRow(item: Any?, modifier: Modifier) {
    when (item) {
        is DurationTimeData -> item.durationElement?.let { element ->
            val description = item.accessibilityText?.get()
            FrameText(
                element.get().string,
                if (description != null) modifier.semantics { contentDescription = description } else modifier,
                secondary = true,
            )
        }
        is TimeData -> {
            val description = item.accessibilityText.get()
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
            FrameText(item.mainTimeElement.get().string, modifier.semantics { contentDescription = description }, bold = true)
        }
        is Stop -> FrameText(item.location.name, modifier, bold = true)
        is UiText -> FrameText(item.styledText.get().string, modifier, secondary = true)
        is MessageEntry -> Column(modifier) {
            item.title?.let { FrameText(it, Modifier, bold = true, small = true) }
            FrameText(item.text, Modifier, small = true)
        }
        is NavigationElement -> item.name?.takeIf { it.isNotBlank() }?.let { name ->
            FrameText(name, modifier.padding(start = 16.dp, top = 4.dp, bottom = 4.dp))
        }
        is StyledText -> FrameText(item.get().string, modifier)
        is String -> FrameText(item, modifier)
    }
}

@Composable
private fun FrameText(
    text: String,
    modifier: Modifier,
    bold: Boolean = false,
    secondary: Boolean = false,
    small: Boolean = false,
) {
    Text(
        text = text,
        modifier = modifier,
        style = if (small) AppTheme.typography.bodySmall else AppTheme.typography.bodyLarge,
        fontWeight = if (bold) FontWeight.Bold else null,
        color = if (secondary) AppTheme.colors.content.secondary else AppTheme.colors.content.primary,
    )
}
