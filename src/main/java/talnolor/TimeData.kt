package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import de.talnolor.utils.RealtimeElement
import de.talnolor.utils.ResolvableRealtimeElement
import de.talnolor.utils.StyledText
import de.talnolor.utils.get
import de.talnolor.utils.getClimuliResourceProvider

/**
 * Summarizes the (real)time display information of a UI element.
 */
data class TimeData(
    val mainTimeElement: StyledText,
    val rightRealTimeElement: ResolvableRealtimeElement?,
    val bottomTimeElement: StyledText?,
    val accessibilityText: ResolvableText,
) {
    /**
     * Exposed under a second name so callers can read the label without knowing the underlying
     * field; both refer to the same resolvable text.
     */
    val accessibilityLabel = accessibilityText

    @Composable
    fun createVariant(
        timeVariant: TimeVariant,
        realTimeRightVariant: RightRealTimeVariant,
        realTimeBottomVariant: BottomRealTimeVariant,
        alignedStart: Boolean = true,
        isIconVisible: Boolean = false,
    ): TimeConfig {
        // Resolution happens in composition because the realtime element needs the current
        // context's resource provider to pick text or icon.
        return TimeConfig(
            time = mainTimeElement.resolve(),
            accessibilityLabel = accessibilityLabel.get(),
            timeVariant = timeVariant,
            realTimeRight = when (val realtime = rightRealTimeElement?.resolve(LocalContext.current.getClimuliResourceProvider())) {
                // With no realtime element the right slot stays empty instead of falling back to a
                // placeholder.
                null -> null
                is RealtimeElement.TextElement -> RightTextConfig(realtime.text.resolve(), realTimeRightVariant)
                is RealtimeElement.IconElement -> RightIconConfig(realtime.color?.toComposeColor(), isIconVisible)
            },
            realTimeBottom = bottomTimeElement?.let { BottomRealTimeConfig(it.resolve(), realTimeBottomVariant) },
            alignedStart = alignedStart,
        )
    }
}
