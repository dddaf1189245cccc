/*
 * Serializable model that pairs a required value with an optional HciErrorType, which is null when
 * absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIErrorSubject")
class HciErrorSubject (
    private var value: String,
    private var type: HciErrorType? = null
)
