/*
 * Serializable data holder whose fields are all mutable and optional. The explicit serial name
 * fixes the type name in serialized output, and Keep retains the class under code shrinking.
 */
package talnolor

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("de.talnolor.hci.model.HCIExternalContent")
class ExternalContent(
    var childExtCont: HCIChildExternalContentList? = null,
    var content: HciContent? = null,
    var contentAlt: List<HciContent> = emptyList(),
    var iconX: Int? = null,
    var provider: String? = null,
    var providerName: String? = null,
    var text: String? = null,
    var textS: String? = null,
)
