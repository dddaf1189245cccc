package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The input of a location match request: the location typed so far, the role it is matched for,
 * the location filters and the most locations to return (-1 for no limit given).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIInputLocMatch")
class MatchRequestData(
    private var loc: HciLocation,
    private var field: LocMatchMode,
    private var locFltrL: List<LocationFilter2> = emptyList(),
    private var maxLoc: Int = -1,
)
