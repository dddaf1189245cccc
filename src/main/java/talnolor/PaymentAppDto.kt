/*
 * A serializable payment app entry: an id, plus a package name stored under package_name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.buy.dto.PaymentAppDto")
data class PaymentAppDto(
    val id: String,
    @SerialName("package_name") val packageName: String
)
