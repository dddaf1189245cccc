/*
 * Serializable data holding a message list and two optional integers, each defaulting to empty or
 * null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyGroupItem")
class JourneyGroupItem(
    private var msgL: List<GeoMessage> = emptyList(),
    private var icoX: Int? = null,
    private var jnyRef: Int? = null,
) {
}
