/*
 * Describes a header as a background plus four content slots around it, and can be serialized.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed here, so renaming or moving the class does not change it.
 */
@Serializable
@SerialName("de.rendavia.mobility.ticket.common.HeaderCompilationDto")
public data class HeaderCompilationDto(
    val background: HeaderContentDto?,
    val left: HeaderContentDto? = HeaderContentDto.EmptyHeaderContentDto,
    val top: HeaderContentDto? = HeaderContentDto.EmptyHeaderContentDto,
    val right: HeaderContentDto? = HeaderContentDto.EmptyHeaderContentDto,
    val bottom: HeaderContentDto? = HeaderContentDto.EmptyHeaderContentDto
)
