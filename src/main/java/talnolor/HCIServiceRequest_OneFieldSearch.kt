/*
 * A serializable request carrying a search input, registered under a fixed serial name. Only input
 * is required; the defaults are no position, an empty type list, ignoreLang false and maxLoc 5.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable()
@SerialName("de.talnolor.hci.model.HCIServiceRequest_OneFieldSearch")
public class HCIServiceRequest_OneFieldSearch(private var input: String,
                                              private var pos: GeoPoint? = null,
                                              private var type: List<HciLocType> = emptyList(),
                                              private var ignoreLang: Boolean = false,
                                              private var maxLoc: Int = 5) : BaseRequest() {


}
