/*
 * Event model decoded by kotlinx.serialization under a fixed serial name. catOut, extEvtId and
 * name are required. Every other field falls back to an empty list, null or false when it is
 * absent from the input.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIEvent")
public class HciEvent(
    public val catOut: String,

    public val extEvtId: String,

    public val name: String,

    public val msgL: List<GeoMessage> = kotlin.collections.emptyList(),

    public val desc: String? = null,

    public val descAdd: String? = null,

    public val free: Boolean = false,

    public val groupid: String? = null,

    public val icoX: Int? = null,

    public val urlX: Int? = null,

    public val webview: String? = null
)
