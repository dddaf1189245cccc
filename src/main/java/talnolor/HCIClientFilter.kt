/*
 * Serializable filter model keyed by fid; gui, the option list and the persist flag fall back to
 * defaults.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilter")
class HCIClientFilter(
  var fid: String,
  var gui: HCIClientFilterGui? = null,
  var optL: List<FilterOption> = emptyList(),
  var persist: Boolean = false
)
