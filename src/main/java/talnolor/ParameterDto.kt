/*
 * Serializable description of one parameter (name, description, type, required flag, allowed enum
 * values), with each property under a JSON key of the same name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so absent keys decode to null instead of failing.
 */
@Serializable
@SerialName("de.talnolor.spf.service.ParameterDto")
public data class ParameterDto (

    @SerialName(value = "name")
    val name: kotlin.String? = null,

    @SerialName(value = "description")
    val description: kotlin.String? = null,

    @SerialName(value = "type")
    val type: kotlin.String? = null,

    @SerialName(value = "required")
    val required: kotlin.Boolean? = null,

    @SerialName(value = "enumValues")
    val enumValues: kotlin.collections.List<JsonObject2>? = null

)
