package talnolor

import de.talnolor.model.ResolvableColor
import de.talnolor.model.StyledLine

/**
 * Turns a line draw style of the common block into the app's line appearance. Colours keep their
 * dark-mode variants, and the start and end icon indices point into the common block's icon list.
 */
object PolylineMapper {

    /**
     * The product the line belongs to carries no style of its own, so the line looks the same with
     * or without it.
     */
    fun toPolyline(style: LineDrawStyle, common: CommonBlock, product: HCIProduct?): StyledLine =
        StyledLine(
            foregroundColor = style.fg,
            backgroundColor = style.bg,
            borderColor = style.brd,
            foregroundRC = style.fg?.let { ResolvableColor(it, style.fgDM) },
            backgroundRC = style.bg?.let { ResolvableColor(it, style.bgDM) },
            borderRC = style.brd?.let { ResolvableColor(it, style.brdDM) },
            zIndex = style.zIdx ?: 0,
            startIcon = style.sIcoX?.let { common.icoL.getOrNull(it) }?.let { IconMapper.map(it, null, common) },
            endIcon = style.eIcoX?.let { common.icoL.getOrNull(it) }?.let { IconMapper.map(it, null, common) },
        )
}
