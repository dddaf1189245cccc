/*
 * Login request that holds a user name and password and is serialized under a fixed type name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_UserLogin")
class UserLoginRequest(
    private var uName: String,
    private var uPass: String,
) : BaseRequest()
