/*
 * Serializable chat message under a fixed serial name: date, text, time and uId are required,
 * while uPos, jid, lid and rcvUId default to null and rcvRole to RcvRole.U.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIChatMessage")
class ChatMessage(
    private val date: String,
    private val text: String,
    private val time: String,
    private val uId: String,
    private val uPos: GeoPoint? = null,
    private val jid: String? = null,
    private val lid: String? = null,
    private val rcvRole: RcvRole = RcvRole.U,
    private val rcvUId: String? = null
)
