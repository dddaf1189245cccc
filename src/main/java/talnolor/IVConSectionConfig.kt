package talnolor

import de.talnolor.model.Icon
import de.talnolor.model.ResolvableColor
import de.talnolor.utils.UiText
import de.talnolor.utils.distanceText

/**
 * Display settings for one section of a connection.
 */
data class IVConSectionConfig(
    val iconStartWalk: Icon?,
    val lineColor: ResolvableColor?,
    val lineVariant: LineStyle,
    val durationAndDistance: UiText?,
)

/**
 * The display settings of this section: the start icon, colour and kind of its line, and its
 * distance and duration.
 */
fun DurationSource.getSectionConfig(): IVConSectionConfig = IVConSectionConfig(
    iconStartWalk = detailStyle.startIcon,
    lineColor = detailStyle.backgroundRC,
    lineVariant = detailStyle.lineType,
    durationAndDistance = distanceText(),
)
