/*
 * Serializable result model for a one-field search, written under a fixed serial name. Only reqL
 * has no default, so kotlinx.serialization treats it as required when decoding. Every other field
 * falls back to null, an empty list, DEP or false.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_OneFieldSearch")
data class OneFieldSearchResult(
    var common: CommonBlock? = null,
    var filters: HCIOneFieldSearchFilters? = null,
    var reqL: List<HCIOneFieldSearchRequest>,
    var techMsgL: List<String> = emptyList(),
    var outDate: String? = null,
    var outMode: OneFieldSearchTimeMode = OneFieldSearchTimeMode.DEP,
    var outTime: String? = null,
    var posReq: Boolean = false,
    var retDate: String? = null,
    var retMode: OneFieldSearchTimeMode? = null,
    var retTime: String? = null,
) : HCIServiceResult()
