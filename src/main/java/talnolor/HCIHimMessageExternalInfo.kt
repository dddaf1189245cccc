/*
 * Serializable holder of an optional external id and its source, both null by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessageExternalInfo")
class HCIHimMessageExternalInfo(private var extId: String? = null, private var extIdSrc: String? = null)
