/*
 * Turns a trip-search result into map geometries. A result that is not a success gives an empty
 * list; otherwise the geometries of every geo feature are gathered, each one resolved through
 * indices into the result's shared common block.
 */
package talnolor

import de.talnolor.model.MapGeometry
import kotlinx.serialization.json.Json
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

object MapGeometryExtractor {
    @JvmStatic
    fun extractGeometries(t: HCIServiceResult): List<MapGeometry> {
        if (t !is TripSearchSuccess) return emptyList()

        val list = ArrayList<MapGeometry>()
        for (vl: HCIGeoFeature in t.geoFeatures) list.addAll(toMapGeometries(vl, t.common))
        return list
    }

    @JvmStatic
    @OptIn(ExperimentalEncodingApi::class)
    fun toMapGeometries(vl: HCIGeoFeature, eg: CommonBlock?): ArrayList<MapGeometry> {
        // Each geoDataXL index gives at most one geometry; a null common block or an out-of-range
        // index drops that entry, so [5] against a three-item geoDataL gives an empty list.
        return vl.geoDataXL.mapNotNullTo(ArrayList()) { geoDataX ->
            val tl = eg?.geoDataL?.getOrNull(geoDataX)
            if (eg != null && tl != null) {
                // the geometry data is Base64-encoded JSON
                val details = Json.decodeFromString(
                    JsonObject2.serializer(),
                    Base64.decode(tl.data).decodeToString()
                )

                val arrivalInfo = vl.title

                // The web-view URL comes from the first remark, among messages tagged
                // RES_GEO_FLY_WEB, whose code is WV_URL, whose type is WEBVIEW and whose url is
                // non-empty; otherwise it is null.
                val wvUrl = vl.msgL
                    .filter { it.tagL.contains(MessageTag.RES_GEO_FLY_WEB) }
                    .firstNotNullOfOrNull { msgX ->
                        eg.remL.getOrNull(msgX.remX)
                            ?.takeIf { infoText -> infoText.code == "WV_URL" && infoText.txtN == "WEBVIEW" && !infoText.url.isNullOrEmpty() }
                            ?.url
                    }
                val icon = eg.icoL.getOrNull(vl.icoX)?.res

                MapGeometry(vl.id, details, arrivalInfo, wvUrl, icon)
            } else null
        }
    }
}
