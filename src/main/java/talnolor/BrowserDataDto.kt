/*
 * Holds browser redirect data that kotlinx.serialization reads from and writes to JSON.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The fixed serial name and snake_case keys keep the JSON independent of Kotlin names, and both
 * JsonObject fields may be absent.
 */
@Serializable
@SerialName("de.rendavia.mobileservice.buy.dto.BrowserDataDto")
data class BrowserDataDto(
    val type: String,
    @SerialName(
        "redirect_url"
    ) val redirectUrl: String,
    @SerialName(
        "done_url"
    ) val doneUrl: String,
    @SerialName(
        "cancel_url"
    ) val cancelUrl: String,
    @SerialName(
        "redirect_parameters"
    ) val redirectParameters: JsonObject? = null,
    val parameters: JsonObject? = null
)
