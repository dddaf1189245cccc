/*
 * Serializable list of storages; the field has no default, so decoding requires it.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.customer.storage.dto.StoragesResponseDto")
data class StoragesResponseDto(val storages: List<StorageResponseDto>)
