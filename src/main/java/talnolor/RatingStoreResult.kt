/*
 * A serializable service result for a rating-store call, carrying technical message strings that
 * default to an empty list.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_RatingStore")
class RatingStoreResult(
    private var techMsgL: List<String> = emptyList(),
) : HCIServiceResult()
