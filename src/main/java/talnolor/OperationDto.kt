package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.OperationDto")
public data class OperationDto(
    private val operation: String,
    private val parameters: Map<String, dy8>? = null,
) {
    /**
     * Accepts a LinkedHashMap and forwards it as a Map, so insertion order is kept when parameters
     * are serialized.
     */
    public constructor(
        operation: String,
        parameters: LinkedHashMap<String, dy8>?,
    ) : this(operation, parameters as Map<String, dy8>?)
}
