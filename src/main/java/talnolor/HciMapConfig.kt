/*
 * Serializable map configuration: required base map layers, with key-value items, overlays and
 * tags defaulting to empty lists.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIMapConfig")
public class HciMapConfig(
	val baseMapL: List<MapLayerExt>,
	val keyValueL: List<KeyValueItem> = listOf(),
	val overlayL: List<MapLayerExt> = listOf(),
	val tagL: List<String> = listOf(),
) {

}
