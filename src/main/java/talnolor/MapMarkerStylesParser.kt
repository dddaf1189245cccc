package talnolor

import de.talnolor.model.ContentStyleTemplate
import de.talnolor.model.MapMarkerOverlayMode
import de.talnolor.model.MapMarkerStyleConfig
import de.talnolor.model.MapMarkerStyles

/**
 * Builds the map marker styles from the server info's content style templates: one template per
 * HCI template id, one style per marker configuration. The cluster icon index points into the
 * common block's icon list.
 */
internal class MapMarkerStylesParser(
    private val source: ServerInfoResult,
    private val common: CommonBlock
) : () -> MapMarkerStyles? {

    /**
     * Returns null when the server sent no content style templates.
     */
    override fun invoke(): MapMarkerStyles? {
        val templates = source.getContentStyleTplL().orEmpty()
        if (templates.isEmpty()) {
            return null
        }
        val list = ArrayList<ContentStyleTemplate>(templates.size)
        for (template in templates) {
            list.add(ContentStyleTemplate(template.tpl, template.mapMrkCfgL.map { toStyleConfig(it) }))
        }
        return MapMarkerStyles(list)
    }

    private fun toStyleConfig(config: MapMarkerConfig): MapMarkerStyleConfig =
        MapMarkerStyleConfig(
            minZoomLevel = config.minZoom,
            markerSize = toMarkerSize(config.icoSize),
            overlayMode = toOverlayMode(config.ovlType),
            clusterMode = config.cluMode,
            clusterIcon = config.cluIcoX?.let { common.icoL.getOrThrow(it) }?.let { IconMapper.map(it, null, common) }
        )

    private fun toMarkerSize(size: MapMarkerIconSize): MarkerSize = when (size) {
        MapMarkerIconSize.N -> MarkerSize.NORMAL
    }

    private fun toOverlayMode(type: OverlayType): MapMarkerOverlayMode = when (type) {
        OverlayType.NONE -> MapMarkerOverlayMode.NONE
    }
}
