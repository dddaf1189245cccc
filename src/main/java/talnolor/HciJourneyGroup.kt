/*
 * Serializable tree node: a named group of journey items with nested subgroups and messages, where
 * every field has a default and type defaults to ROOT.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyGroup")
class HciJourneyGroup(
    private val grpItemL: List<JourneyGroupItem> = emptyList(),
    private val grpL: List<HciJourneyGroup> = emptyList(),
    val msgL: List<GeoMessage> = emptyList(),
    val icoX: Int? = null,
    val name: String? = null,
    private val type: GroupType = GroupType.ROOT
)
