/*
 * Serializable template string with map marker configs; a missing marker list decodes as empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIContentStyleTemplate")
public class HCIContentStyleTemplate(public val tpl: String, public val mapMrkCfgL: List<MapMarkerConfig> = listOf()) {
}
