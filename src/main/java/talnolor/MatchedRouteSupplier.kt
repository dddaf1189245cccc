/*
 * Turns the source's map layer configurations into MapConfigs. Each baseMapL and overlayL layer
 * goes through TicketInfoFactory.buildTicketInfo, and null results are dropped. Only configs with
 * a non-empty tagL are kept, with their key-value pairs as a map, and the result is null when none
 * qualify.
 */
package talnolor

import de.talnolor.model.MapConfig
import de.talnolor.model.MapConfigs
import de.talnolor.model.MapLayer

internal class MatchedRouteSupplier(
    private val source: ServerInfoResult,
    private val common: CommonBlock
) : () -> MapConfigs? {
    override fun invoke(): MapConfigs? {
        // A null list counts as empty, so the method returns null without building anything.
        if (source.getMapLayerConfL().orEmpty().isNotEmpty()) {
            val list = ArrayList<MapConfig>()
            for (config in source.getMapLayerConfL().orEmpty()) {
                val baseMap: MutableList<MapLayer> = ArrayList<MapLayer>()
                for (layer in config.baseMapL) {
                    val ti = TicketInfoFactory.buildTicketInfo(layer, common)
                    if (ti != null) {
                        baseMap.add(ti)
                    }
                }

                val overlay: MutableList<MapLayer> = ArrayList<MapLayer>()
                for (layer in config.overlayL) {
                    val ti = TicketInfoFactory.buildTicketInfo(layer, common)
                    if (ti != null) {
                        overlay.add(ti)
                    }
                }

                // A config with no tags is dropped even if its layers converted.
                if (config.tagL.isNotEmpty()) {
                    list.add(
                        MapConfig(
                            baseMap,
                            overlay,
                            config.tagL,
                            config.keyValueL.associate {
                                // associate keeps the last value when a key repeats.
                                Pair(it.key, it.value)
                            }
                        )
                    )
                }
            }

            // If every config lacked tags, this check fails and the method falls through to null.
            if (list.isNotEmpty()) {
                return MapConfigs(list)
            }
        }
        return null
    }
}
