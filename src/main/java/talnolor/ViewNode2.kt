/*
 * Serializable view node holding a single integer under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIViewNode")
class ViewNode2(val viewX: Int)
