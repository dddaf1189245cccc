package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The context of an HCI product ("prodCtx"): its line, journey number and category names. Every
 * field may be absent.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIProductContext")
class HciProductContext(
    val lineId: String? = null,
    val line: String? = null,
    val num: String? = null,
    val catOut: String? = null,
    val catOutL: String? = null,
)
