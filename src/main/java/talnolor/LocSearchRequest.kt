/*
 * Serializable location search request sent under a fixed serial name. By default it asks only for
 * entry points and caps results at 500. maxLoc is private, so callers change it only through
 * setMaxLoc.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LocSearch")
class LocSearchRequest(
	var locFltrL: List<LocationFilter2> = listOf(),
	var getAttributes: Boolean = false,
	var getEntrypoints: Boolean = true,
	var getInfotexts: Boolean = false,
	var getPOIs: Boolean = false,
	var getProducts: Boolean = false,
	var getStops: Boolean = false,
	private var maxLoc: Int = 500,
	var query: String? = null,
	var scrollCtx: String? = null,
	var scrollSize: Int? = null,
) : BaseRequest() {
	
	fun setMaxLoc(maxLoc: Int) {
		this.maxLoc = maxLoc
	}
	
    companion object {
		
    }
}
