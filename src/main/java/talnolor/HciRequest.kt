/*
 * Describes the top-level request body that kotlinx.serialization encodes. Each property maps to
 * the JSON key given in its SerialName. The service requests are serialized contextually, so a
 * serializer for them must be registered at runtime.
 */
package talnolor

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class SerialName sets the descriptor name, not a JSON key. Properties left at their defaults
 * are omitted unless encodeDefaults is enabled.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIRequest")
class HciRequest(
    @SerialName("auth")
    val auth: AuthData,
    @SerialName("client")
    val client: HCIClient,
    @SerialName("lang")
    val lang: String,
    @SerialName("ver")
    val ver: Version,
    @SerialName("svcReqL")
    val svcReqL: List<@Contextual ServiceRequest>,
    @SerialName("usr")
    private var usr: RequestUser? = null,
    @SerialName("country")
    private var country: String? = null,
    @SerialName("ext")
    val ext: ExtInfo? = null,
    @SerialName("formatted")
    private var formatted: Boolean = false,
    @SerialName("graphId")
    var graphId: String = "standard",
    @SerialName("id")
    val id: String? = null,
    @SerialName("subGraphId")
    var subGraphId: String = "global",
    @SerialName("viewId")
    var viewId: String = "standard",
)
