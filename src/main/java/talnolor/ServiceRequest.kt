package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One service call of an HCI request: the method and its request body. The body ("req") has a
 * type per method, so the frame serializer writes and reads it; the generated serializer leaves
 * it out.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequestFrame")
class ServiceRequest(
    @Transient
    var request: BaseRequest? = null,
    @SerialName("meth")
    val defaultProviders: DefaultProviders,
)
