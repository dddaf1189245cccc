/*
 * A serializable category record with a required id and an optional name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessageCategory")
class HimMessageCategory(
    var id: Int,
    var name: String? = null
)
