package talnolor

import de.talnolor.model.TimeFormatDetails

/**
 * Turns HCI display styles into the app's models; style and icon indices point into the common
 * block's lists.
 */
object StyleMapper {

    /**
     * The colours, icon and strikeout come from the time style the format points at; without one
     * only the texts are set.
     */
    fun timeFormatDetails(format: HciTimeFormat, common: CommonBlock): TimeFormatDetails {
        val style = format.styleX?.let { common.timeStyleL.getOrNull(it) }
        return TimeFormatDetails(
            foregroundColor = style?.fg,
            foregroundDMColor = style?.fgDM,
            backgroundColor = style?.bg,
            backgroundDMColor = style?.bgDM,
            borderColor = style?.brd,
            borderDMColor = style?.brdDM,
            zIndex = style?.zIdx ?: 0,
            icon = style?.icoX?.let { common.icoL.getOrNull(it) }?.let { IconMapper.map(it, null, common) },
            strikeout = style?.strikeout ?: false,
            additionalText = format.txt,
            accessibilityText = format.txtA,
        )
    }
}
