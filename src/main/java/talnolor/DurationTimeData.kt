/*
 * Builds a TimeConfig for a duration row from a styled duration text, an accessibility text and an
 * optional right icon. It must run in composition because it reads LocalContext.current.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import de.talnolor.utils.ResolvableRealtimeElement
import de.talnolor.utils.StyledText
import de.talnolor.utils.get
import de.talnolor.utils.getClimuliResourceProvider

data class DurationTimeData(
    val durationElement: StyledText?,
    val accessibilityText: ResolvableText?,
    val rightRealTimeElement: ResolvableRealtimeElement.IconElement?
) {
    @Composable
    fun createTimeModel(): TimeConfig? {
        // If either the duration text or the accessibility text is missing, the result is null and
        // no config is built. The icon alone may be absent.
        val durationElement1 = durationElement ?: return null
        val accessibilityText1 = accessibilityText ?: return null
        return TimeConfig(
            timeText = durationElement1,
            contentDescription = accessibilityText1.get(),
            timeVariant = TimeVariant.BODY2_EMPHASIS,
            realTimeRightConfig = rightRealTimeElement?.let {
                // The color comes from resolving the icon against the context's resource provider.
                // A null resolved color leaves the icon color null.
                RightIconConfig(
                    color = it.resolve(LocalContext.current.getClimuliResourceProvider()).color?.let { color -> Color(color.argb) },
                )
            },
            alignedStart = true
        )
    }
}
