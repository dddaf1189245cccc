/*
 * A serializable request that carries one HciUser under the given serial name and extends
 * BaseRequest.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_UserStore")
public class UserStoreRequest internal constructor(
    private val user: HciUser
) : BaseRequest()
