/*
 * A location-search service result, serialized under a fixed serial name. Every field has a
 * default of null or an empty list, so absent keys still decode.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocSearch")
class HciLocSearchResult(val common: CommonBlock? = null, val locL: List<LocationRef> = emptyList(), val scrollCtxL:List<String> = emptyList(), val techMsgL:List<String> = emptyList()): HCIServiceResult()
