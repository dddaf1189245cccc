/*
 * A serializable service result for sharing a location, mapped from the keys common, techMsgL and
 * texts. Absent keys fall back to null or empty lists.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_ShareLocation")
class ShareLocationResult(
	@SerialName("common")
	private var common: CommonBlock? = null,
	@SerialName("techMsgL")
	private var techMsgL: List<String> = emptyList(),
	@SerialName("texts")
	val texts: List<HCIShareText> = emptyList()
) : HCIServiceResult() {
	companion object
}
