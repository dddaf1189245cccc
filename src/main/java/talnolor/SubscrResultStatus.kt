/*
 * Serializable result status where only resultCode is required; externalError defaults to UNDEF
 * and internalError to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrResultStatus")
class SubscrResultStatus(
    val resultCode: SubscrResultCode,
    val externalError: SubscrExternalError = SubscrExternalError.UNDEF,
    val internalError: String? = null
)
