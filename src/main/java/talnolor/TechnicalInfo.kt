/*
 * A serializable key with optional context and value; value is serialized under the name "val".
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITechnicalInfo")
class TechnicalInfo(
	private val key: String,
	private val ctx: String? = null,
	@SerialName(value = "val") private val value: String? = null
) {
}
