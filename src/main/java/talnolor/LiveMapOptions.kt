/*
 * Holds live-map display settings that kotlinx.serialization reads and writes, with a default on
 * every property so a field missing from the input takes its default. Only enabled can change
 * after construction. toString renders all eighteen properties in constructor order.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name given here, not the Kotlin class name, names this type in serialized form, so
 * renaming the class doesn't change it.
 */
@Serializable
@SerialName("de.talnolor.maps.pojo.LiveMap")
data class LiveMapOptions(
        var enabled: Boolean = false,
        val optionTrainNumbers: Boolean = true,
        val multiTrainClick: Boolean = false,
        val followTrain3D: Boolean = true,
        val zugposModes: List<String> = emptyList(),
        val products: List<LiveMapProduct> = emptyList(),
        val stationInfos: Boolean = true,
        val journeyFilter: Boolean = false,
        val connectionFilter: Boolean = false,
        val livemapButton: Boolean = false,
        val stationFilter: Boolean = true,
        val uicFilter: String? = null,
        val stationFilterAsButton: Boolean = false,
        val autoShowRoute: Boolean = true,
        val drawRealtimeHint: Boolean = true,
        val hideRouteDetailsButton: Boolean = false,
        val toolboxToggle: Boolean = false,
        val useOnlineProducts: Boolean = true
) {

    /**
     * Replaces the generated data-class toString so the text starts with LiveMap instead of
     * LiveMapOptions. With all defaults it begins LiveMap(enabled=false, optionTrainNumbers=true,
     * multiTrainClick=false.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("LiveMap(enabled=")
        sb.append(this.enabled)
        sb.append(", optionTrainNumbers=").append(this.optionTrainNumbers)
        sb.append(", multiTrainClick=").append(this.multiTrainClick)
        sb.append(", followTrain3D=").append(this.followTrain3D)
        // Lists print in their own form, so an empty zugposModes or products shows as [].
        sb.append(", zugposModes=").append(this.zugposModes)
        sb.append(", products=").append(this.products)
        sb.append(", stationInfos=").append(this.stationInfos)
        sb.append(", journeyFilter=").append(this.journeyFilter)
        sb.append(", connectionFilter=").append(this.connectionFilter)
        sb.append(", livemapButton=").append(this.livemapButton)
        sb.append(", stationFilter=").append(this.stationFilter)
        // A null uicFilter prints as the text null.
        sb.append(", uicFilter=").append(this.uicFilter)
        sb.append(", stationFilterAsButton=").append(this.stationFilterAsButton)
        sb.append(", autoShowRoute=").append(this.autoShowRoute)
        sb.append(", drawRealtimeHint=").append(this.drawRealtimeHint)
        sb.append(", hideRouteDetailsButton=").append(this.hideRouteDetailsButton)
        sb.append(", toolboxToggle=").append(this.toolboxToggle)
        sb.append(", useOnlineProducts=").append(this.useOnlineProducts)
        sb.append(")")
        return sb.toString()
    }
}
