/*
 * Serializable feedback search result holding feedback, technical message and user lists, each of
 * which defaults to empty when missing from the input.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_FeedbackSearch")
class FeedbackSearchResult(
    private var feedbackL: List<HciFeedback> = emptyList(),
    private var techMsgL: List<String> = emptyList(),
    private var userL: List<HciUser> = emptyList()
) : HCIServiceResult()
