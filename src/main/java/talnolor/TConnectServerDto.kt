/*
 * Describes one connection server for kotlinx.serialization: the authorization and completion
 * URIs, the names of the query parameters that carry the code, error and error description, a
 * display label, optional personal-data URIs and a PKCE flag.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name identifies this type in polymorphic encoding; snake_case names are
 * the wire keys, and properties with defaults may be missing from input and then take those
 * defaults.
 */
@Serializable
@SerialName("de.rendavia.mobileservice.manifest.dto.TConnectServerDto")
data class TConnectServerDto (
    val id: String,
    @SerialName("auth_uri")
    val authUri: String,
    @SerialName("done_uri")
    val doneUri: String,
    @SerialName("registration_done_uri")
    val registrationDoneUri: String?,
    @SerialName("request_code_parameter")
    val requestCodeParameter: String,
    @SerialName("request_error_parameter")
    val requestErrorParameter: String,
    @SerialName("request_error_description_parameter")
    val requestErrorParameterDescription: String,
    val label: String,
    @SerialName("logo_resource_identifier")
    val logoResourceIdentifier: String? = null,
    @SerialName("personal_data_uri")
    val personalDataUri: String? = null,
    @SerialName("personal_data_done_uri")
    val personalDataDoneUri: String? = null,
    @SerialName("personal_data_cancel_uri")
    val personalDataCancelUri: String? = null,
    @SerialName("has_pkce")
    val hasPKCE: Boolean = false,
)
