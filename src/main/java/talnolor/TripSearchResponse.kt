package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One service reply of an HCI result: the method it answers, its error code and error text, and
 * the result body. The body ("res") has a type per method, so the frame serializer reads and
 * writes it; the generated serializer leaves it out.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResultFrame")
class TripSearchResponse(
    @SerialName("meth")
    val method: DefaultProviders? = null,
    @SerialName("err")
    val status: ResultStatus = ResultStatus.OK,
    @SerialName("errTxt")
    val detail: String? = null,
) {
    @Transient
    var result: HCIServiceResult? = null
}
