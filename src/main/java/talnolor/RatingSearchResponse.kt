/*
 * Serializable rating search result with an optional common block and rating, technical message
 * and user lists, each empty by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_RatingSearch")
class RatingSearchResponse(
    private var common: CommonBlock? = null,
    private var ratingL: List<RatingItem> = emptyList(),
    private var techMsgL: List<String> = emptyList(),
    private var userL: List<HciUser> = emptyList()
) : HCIServiceResult()
