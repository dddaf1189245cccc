/*
 * Holds one error entry decoded with kotlinx.serialization, mapping snake_case keys such as
 * error_code to fields. Every field is optional and defaults to null when the key is absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * error model type
 */
@Serializable
@SerialName("de.rendavia.mobileservice.payment.dto.ErrorDto")
data class ErrorDto(

    val identifier: PresetIdentifier? = null,

    @SerialName("field_name")
    val fieldName: String? = null,

    @SerialName("field_request_block")
    val fieldRequestBlock: String? = null,

    @SerialName("error_message")
    val errorMessage: String? = null,

    @SerialName("error_code")
    val errorCode: String? = null,
) {
    /**
     * Lists every constructor field in declaration order.
     */
    override fun toString(): String =
        "ErrorDto(identifier=$identifier, fieldName=$fieldName, fieldRequestBlock=$fieldRequestBlock, errorMessage=$errorMessage, errorCode=$errorCode)"
}
