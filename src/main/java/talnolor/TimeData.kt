/*
 * Holds the parts of a time display (main time, an optional right real-time element, optional
 * bottom text and accessibility text) and turns them into a TimeConfig during composition. create
 * builds one from a stop's departure or arrival times through formatTime, and toStopTime is an
 * extension shortcut to it. The right element is resolved against the current context's resource
 * provider only when createVariant runs, so that call must come from a composable.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import de.talnolor.model.Stop
import de.talnolor.utils.RealtimeElement
import de.talnolor.utils.ResolvableRealtimeElement
import de.talnolor.utils.StyledText
import de.talnolor.utils.formatTime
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
     * Same object as accessibilityText; createVariant resolves it with get() for the content
     * description.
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
        return TimeConfig(
            timeText = mainTimeElement,
            contentDescription = accessibilityLabel.get(),
            timeVariant = timeVariant,
            realTimeRightConfig = when (val realtime = rightRealTimeElement?.resolve(LocalContext.current.getClimuliResourceProvider())) {
                // A text element becomes a right text config with the given variant, an icon
                // element a right icon config whose color, if present, is built from its argb
                // value, and a missing element or null resolution gives no right config.
                null -> null
                is RealtimeElement.TextElement -> RightTextConfig(realtime.text, realTimeRightVariant)
                is RealtimeElement.IconElement -> RightIconConfig(realtime.color?.let { Color(it.argb) }, isIconVisible)
            },
            realTimeBottomConfig = bottomTimeElement?.let { RealTimeBottomConfig(it, realTimeBottomVariant) },
            alignedStart = alignedStart,
        )
    }

    companion object {
        /**
         * The time display of a stop's departure ([forDepartureTime]) or arrival: the scheduled
         * time with its real-time addition and the text read out for it.
         */
        fun create(stop: Stop, forDepartureTime: Boolean): TimeData {
            val display = formatTime(if (forDepartureTime) stop.departureTimes else stop.arrivalTimes)
            return TimeData(
                mainTimeElement = display.mainTimeElement,
                rightRealTimeElement = display.rightRealTimeElement,
                bottomTimeElement = display.bottomTimeElement,
                accessibilityText = display.accessibilityText,
            )
        }
    }
}

/**
 * The time display of this stop's departure ([isDeparture]) or arrival.
 */
fun Stop.toStopTime(isDeparture: Boolean): TimeData = TimeData.create(this, isDeparture)
