/*
 * Serializable selector whose fields all default to null, so inputs may omit any of them.
 * SerialName fixes the serialized type name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessageExternalInfoSelector")
class HimMessageExternalInfoSelector(
    var extId: String? = null,
    var extIdSrc: String? = null,
    var mode: ExternalInfoMode? = null
)
