/*
 * Serializable, mutable pool record registered under an explicit serial name; missing optional
 * fields default to null, false, SubType.U and a timeStamp of -1.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIPoolInfo")
data class HciPoolInfo(
    var index: Int,
    var uic: Int,
    var beginDate: String? = null,
    var comment: String? = null,
    var endDate: String? = null,
    var isEntryPointPool: Boolean = false,
    var subType: SubType = SubType.U,
    var timeStamp: Int = -1
)
