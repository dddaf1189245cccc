package talnolor

import de.talnolor.model.MapLayer

public class MapSettingsHelper(public val mapSettings: MapSettings, key: String) {

    public companion object {

        public fun applySettings(r: Layer2, q: MapLayer) {
           r.setMinZoomlevel(q.minZoomLevel)
           r.setMaxZoomlevel(q.maxZoomLevel)
           r.setHosts(q.hosts)
           
           // The url is only set when present; the other values are passed even when null.
           q.url?.let(r::setUrl)
           // Prepare runs after zoom levels, hosts and url are set, and before the bounding boxes,
           // notice and alpha.
           r.prepare()
           r.setInitialBoundingBox(q.initialBoundingBox?.toMapBounds())
           r.setMaxBoundingBox(q.maxBoundingBox?.toMapBounds())
           r.setNotice(q.notice)
           r.setAlpha(q.alpha)
        }
    }
}
