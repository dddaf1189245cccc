/*
 * Serializable semester record whose begin and end dates may be null and go through
 * LocalDateSerializer. The serial name is set explicitly.
 */
package talnolor

import java.time.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.manifest.dto.SemesterDto")
data class SemesterDto(
    val id: Int,
    val name: String,
    @Serializable(with = LocalDateSerializer::class)
    val begin: LocalDate?,
    @Serializable(with = LocalDateSerializer::class)
    val end: LocalDate?,
)
