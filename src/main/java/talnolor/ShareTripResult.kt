/*
 * A serializable service result holding a common block, technical message strings and share texts.
 * Only the texts are exposed, and they are empty when absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ShareTripResult(
    @SerialName(value = "common")
    private var common: CommonBlock? = null,
    @SerialName(value = "techMsgL")
    private var techMsgL: List<String> = emptyList(),
    private var texts: List<HCIShareText> = emptyList()
): HCIServiceResult() {
    fun getTexts(): List<HCIShareText> = texts
}
