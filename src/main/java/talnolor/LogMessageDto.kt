package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The remote log message.
 *
 * @property messageCode The message code.
 * @property message The message description.
 * @property params The list of additional log params.
 */
@Serializable
@SerialName("de.rendavia.mobileservice.log.dto.LogMessageDto")
internal data class LogMessageDto(
    @SerialName("message_code")
    val messageCode: String,
    @SerialName("message")
    val message: String,
    @SerialName("params")
    val params: List<LogMessageParam> = emptyList()
)
