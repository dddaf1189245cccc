package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The status of a tariff result ("statusCode"); U marks an unspecified status. */
@Serializable
@SerialName("de.talnolor.hci.model.HCITariffStatusCode")
enum class StatusCode {
    @SerialName("U")
    U
}
