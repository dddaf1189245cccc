/*
 * Serializable holder for four lists of group info items; each list defaults to empty, so absent
 * fields decode as empty lists.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGroupInfo")
class HciGroupInfo(
    var fds: List<HciGroupInfoItem> = emptyList(),
    var fqs: List<HciGroupInfoItem> = emptyList(),
    var pds: List<HciGroupInfoItem> = emptyList(),
    var pqs: List<HciGroupInfoItem> = emptyList(),
)
