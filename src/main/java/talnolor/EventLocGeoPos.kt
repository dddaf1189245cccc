/*
 * A serializable request model under a fixed serial name, holding an optional geo rectangle, ring
 * query and date, plus a period defaulting to -1; only date and rect have setters.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_EventLocGeoPos")
class EventLocGeoPos(
    private var rect: HciGeoRect? = null,
    private var ring: GeoRouteQuery? = null,
    private var date: String? = null,
    private val period: Int = -1
) : BaseRequest() {
    fun setDate(date: String?) {
        this.date = date
    }

    fun setRect(rect: HciGeoRect?) {
        this.rect = rect
    }
}
