package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One edge of an HCI route segment ("edgeL"). Nothing in the app reads its fields, so none are
 * kept; the decoder skips them.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisEdge")
class HciGisEdge
