/*
 * Serializable service result under a fixed serial name, holding the techMsgL strings and the
 * userL users.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("de.talnolor.hci.model.HCIServiceResult_UserSearch")
@Serializable
class UserSearchResult(
    private var techMsgL: List<String> = emptyList(),
    private var userL: List<HciUser>,
) : HCIServiceResult()
