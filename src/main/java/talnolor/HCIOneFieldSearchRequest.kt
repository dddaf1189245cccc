/*
 * Mutable serializable search request with a required type plus arrival, departure and via
 * location reference lists that default to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIOneFieldSearchRequest")
class HCIOneFieldSearchRequest(
    var type: OneFieldSearchRequestType,
    var arrLocRefL: List<Int> = emptyList(),
    var depLocRefL: List<Int> = emptyList(),
    var viaLocRefL: List<Int> = emptyList(),
)
