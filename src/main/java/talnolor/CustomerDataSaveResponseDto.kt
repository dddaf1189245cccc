/*
 * Serializable result of saving customer data. It carries a required list of errors and an
 * optional username, password and message, each of which becomes null when absent from the input.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * errors has no default, so decoding fails when the input lacks that key.
 */
@Serializable
@SerialName("de.rendavia.mobileservice.customer.datafields.dto.CustomerDataSaveResponseDto")
public data class CustomerDataSaveResponseDto(
    /**
     * List of errors.
     */
    @SerialName(value = "errors")
    public val errors: List<ErrorDto>,

    /**
     * User identifier.
     */
    @SerialName(value = "username")
    public val username: String? = null,

    /**
     * User password.
     */
    @SerialName(value = "password")
    public val password: String? = null,

    /**
     * Message.
     */
    @SerialName(value = "message")
    public val message: String? = null,
)
