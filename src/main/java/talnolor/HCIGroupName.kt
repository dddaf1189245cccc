/*
 * Serializable holder for a group name together with its language.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable()
@SerialName("de.talnolor.hci.model.HCIGroupName")
class HCIGroupName(
    var lang: String,
    var name: String
) 
;
