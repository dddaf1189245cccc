/*
 * Serializable holder of an integer list and text parts; fields missing from input deserialize to
 * empty lists.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessageText")
class HCIHimMessageText(
    private var gTagXL: List<Int> = emptyList(),
    private var texts: List<HimTextPart> = emptyList()
)
