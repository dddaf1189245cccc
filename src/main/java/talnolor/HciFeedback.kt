/*
 * Serializable feedback record under a fixed serial name. Only uId is required. Every other
 * property defaults to null except rcvRole, which defaults to RcvRole.U, and all properties stay
 * mutable.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIFeedback")
class HciFeedback(
    var uId: String,

    var uPos: GeoPoint? = null,

    var date: String? = null,

    var jid: String? = null,

    var lid: String? = null,

    var photoUrl: String? = null,

    var place: String? = null,

    var rcvRole: RcvRole = RcvRole.U,

    var rcvUId: String? = null,

    var text: String? = null,

    var time: String? = null,
)
