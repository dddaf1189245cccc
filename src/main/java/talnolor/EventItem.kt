/*
 * Renders one event row: an icon, a spacer, then the event name in bold above a line with its time
 * and location. The icon is the model's bitmap once the image flow emits one. Until then, or when
 * the flow emits null, the provider's icon resource is used instead, and nothing is drawn when
 * that id is 0. Padding, spacing, colour and text style come from the theme locals.
 */
package talnolor

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.painter.BitmapPainter
import kotlinx.datetime.toKotlinLocalTime

import de.talnolor.android.R
import de.talnolor.style.colorSchemeLocal
import de.talnolor.style.shapesLocal
import de.talnolor.style.typographyLocal
import de.talnolor.utils.getTimeString
import de.talnolor.utils.EventResourceProvider

/**
 * The icon is drawn 45 dp wide and 35 dp high, because the second constant is used as the height.
 */
private val iconSizeDp = 45.dp
private val paddingDp = 35.dp

@SuppressLint("NextGenPainterResourceDetector")
@Composable
fun EventItem(modifier: Modifier, eventResourceProvider: EventResourceProvider, eventModel: EventImageModel) {
    // Cached per model, so a new model instance re-reads its event.
    val event = remember(eventModel) { eventModel.event }
    val shapes = shapesLocal.current
    val colors = colorSchemeLocal.current
    val typography = typographyLocal.current

    Row(
        modifier = modifier.padding(horizontal = shapes.horizontalPadding, vertical = shapes.verticalPadding),
    ) {
        val context = LocalContext.current

        // Each distinct bitmap is wrapped in a painter only once, so recomposing with the same
        // bitmap reuses that painter.
        val image = eventModel.imageFlow.collectAsState(initial = null).value?.let { remember(key1 = it ) { BitmapPainter(it)} }
            ?: eventResourceProvider.getIconResId(event).takeIf { it != 0 }?.let { painterResource(id = it) }
        image?.let { Image(
            painter = it,
            contentDescription = null,
            modifier = Modifier.size(iconSizeDp, paddingDp)
        ) }
        Spacer(modifier = Modifier.size(shapes.spacing))
        Column(modifier = Modifier) {
            Text(text = event.name, fontWeight = FontWeight.Bold)
            // The time part is the event's local time formatted with the current context.
            Text(
                text = stringResource(id = R.string.haf_event_text_location, event.dateTime.toLocalTime().toKotlinLocalTime().getTimeString(context), event.location.name),
                color = colors.primaryText,
                style = typography.body5
            )
        }
    }
}
