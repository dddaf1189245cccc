/*
 * A serializable record of service, ref and path, encoded under a fixed serial name instead of its
 * class name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.product.dto.NextActionParamsDto")
data class NextActionParamsDto(private val service: String, private val ref: String, private val path: String)
