package talnolor

import de.talnolor.model.Icon
import de.talnolor.model.ResolvableColor

/**
 * Turns an HCI icon into the app's icon model. Colours keep their dark-mode variants, and the
 * icon's URL index points into the common block's URL list.
 */
object IconMapper {

    /**
     * Fields the HCI icon leaves unset are taken from [fallback] when one is given.
     */
    fun map(icon: HCIIcon, fallback: Icon?, common: CommonBlock): Icon {
        val foreground = icon.fg ?: fallback?.foregroundColor
        val background = icon.bg ?: fallback?.backgroundColor
        val border = icon.brd ?: fallback?.borderColor
        return Icon(
            iconResource = icon.res ?: fallback?.iconResource,
            backgroundResource = icon.shpRes ?: fallback?.backgroundResource,
            foregroundColor = foreground,
            backgroundColor = background,
            borderColor = border,
            foregroundRC = icon.fg?.let { ResolvableColor(it, icon.fgDM) } ?: fallback?.foregroundRC
                ?: foreground?.let { ResolvableColor(it, icon.fgDM) },
            backgroundRC = icon.bg?.let { ResolvableColor(it, icon.bgDM) } ?: fallback?.backgroundRC
                ?: background?.let { ResolvableColor(it, icon.bgDM) },
            borderRC = icon.brd?.let { ResolvableColor(it, icon.brdDM) } ?: fallback?.borderRC
                ?: border?.let { ResolvableColor(it, icon.brdDM) },
            zIndex = icon.zIdx ?: fallback?.zIndex ?: 0,
            shortText = icon.txtS ?: fallback?.shortText,
            longText = icon.txt ?: fallback?.longText,
            shape = toShapeType(icon.shp),
            accessibilityText = icon.txtA ?: fallback?.accessibilityText,
            imageUrl = icon.urlX?.let { common.urlL.getOrNull(it)?.url } ?: fallback?.imageUrl
        )
    }

    private fun toShapeType(shape: IconShape): ShapeType = when (shape) {
        IconShape.U -> ShapeType.UNKNOWN
    }
}
