/*
 * A serializable holder for one operation id string, stored under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.OperationIdResponseDto")
data class OperationIdResponseDto(val operationId: String)
