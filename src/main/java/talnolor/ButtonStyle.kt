/*
 * A serializable pair of button text and a primary flag, encoded under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.ButtonStyle")
data class ButtonStyle(
    val buttonText: String,
    val primary: Boolean
)
