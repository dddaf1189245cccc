package talnolor

import de.talnolor.model.ColorSpec
import de.talnolor.model.IconSpec
import de.talnolor.utils.UiText

/**
 * Display settings for one section of a connection.
 */
data class IVConSectionConfig(
    val iconStartWalk: IconSpec?,
    val lineColor: ColorSpec,
    val lineVariant: LineStyle,
    val durationAndDistance: UiText?,
)
