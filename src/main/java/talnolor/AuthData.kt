package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Authentication data of the mobile application: the required authentication [type] and the
 * optional [aid], [hash], [mac] and [mic] values.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIAuth")
class AuthData(
    /**
     * Type of authentication
     */
    private val type: AuthType,

    /**
     * Optional application id
     */
    val aid: String? = null,
) {

    /**
     * Optional hash value
     */
    private val hash: String? = null

    /**
     * Not a constructor parameter, so it always keeps its default of null.
     */
    private val mac: String? = null

    private val mic: String? = null
}
