/*
 * Serializable region holding a name and a context string under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIEuSpiritRegion")
@Suppress("CanBeParameter")
class EuSpiritRegion(private val name: String, private val prvCtx: String)
