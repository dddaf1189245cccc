/*
 * Serializable request pairing an operation name with optional JSON parameters keyed by name;
 * missing parameters decode as null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
@SerialName("de.talnolor.spf.service.OperationDto")
public data class OperationDto(
    private val operation: String,
    private val parameters: Map<String, JsonElement>? = null,
) {
    /**
     * Lets callers holding a LinkedHashMap build the object directly; the map is only upcast, not
     * copied.
     */
    public constructor(
        operation: String,
        parameters: LinkedHashMap<String, JsonElement>?,
    ) : this(operation, parameters as Map<String, JsonElement>?)
}
