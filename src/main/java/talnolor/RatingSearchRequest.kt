/*
 * Serializable rating search request built on BaseRequest. Every field is optional, defaulting to
 * empty filter lists, null rect, date, time, key and id, false fullObjects and period -1.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_RatingSearch")
class HCIServiceRequest_RatingSearch(
    private var jnyFltrL: List<JourneyFilter> = emptyList(),
    private var locFltrL: List<LocationFilter2> = emptyList(),
    private var rect: HciGeoRect? = null,
    private var date: String? = null,
    private var fullObjects: Boolean = false,
    private var period: Int = -1,
    private var rKey: RatingKey? = null,
    private var time: String? = null,
    private var uId: String? = null,
) : BaseRequest()
