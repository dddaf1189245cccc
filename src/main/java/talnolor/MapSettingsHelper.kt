package talnolor

import de.talnolor.model.BoundingBox
import de.talnolor.model.MapLayer

public class MapSettingsHelper(public val config: MapConfig, key: String) {

    public companion object {

        public fun applySettings(r: Layer, q: MapLayer) {
           r.setMinZoomlevel(q.minZoomLevel)
           r.setMaxZoomlevel(q.maxZoomLevel)
           r.setHosts(q.hosts)
           
           // The url is only set when present; the other values are passed even when null.
           q.url?.let(r::setUrl)
           // The retina url is dropped after zoom levels, hosts and url are set, and before the
           // bounding boxes, notice and alpha, so the layer loads the url given here.
           r.clearRetinaUrl()
           r.setBoundingBox(q.initialBoundingBox?.let(::toBoundingBoxConfig))
           r.setBoundingBoxMax(q.maxBoundingBox?.let(::toBoundingBoxConfig))
           r.setNotice(q.notice)
           r.setAlpha(q.alpha)
        }

        /**
         * The configuration's form of a bounding box, in E6 coordinates.
         */
        public fun toBoundingBoxConfig(box: BoundingBox): BoundingBoxConfig =
            BoundingBoxConfig(
                minLatitude = box.lowerLeft.getLatitudeE6(),
                maxLatitude = box.upperRight.getLatitudeE6(),
                minLongitude = box.lowerLeft.getLongitudeE6(),
                maxLongitude = box.upperRight.getLongitudeE6()
            )
    }
}
