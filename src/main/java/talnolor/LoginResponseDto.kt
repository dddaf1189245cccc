/*
 * Login response that reads its authorization types from the authorization_types key; both fields
 * default to empty when missing.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.login.dto.LoginResponseDto")
data class LoginResponseDto(
    @SerialName("authorization_types")
    val authorizationTypes: List<AuthorizationDto> = emptyList(),
    private val message: String = ""
)
