/*
 * Serializable service result under a fixed serial name that carries technical message strings,
 * empty by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_FeedbackStore")
class FeedbackStore internal constructor(
  private var techMsgL: List<String> = emptyList(),
) : HCIServiceResult()
