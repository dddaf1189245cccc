/*
 * Serializable operations list; a missing operations key decodes as null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.OperationsDto")
data class OperationsDto(
    val operations: List<OperationResponseDto>? = null
)
