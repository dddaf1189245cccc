/*
 * Serializable model whose fields all have defaults, so absent keys decode to empty lists, null or
 * 0. Only the private _stcDataX is serialized, under the key "stcDataX". The public stcDataX is
 * delegated, has no backing field and so is not serialized itself.
 */
package talnolor

import de.talnolor.hci.model.HCITrainCompositionDirection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name differs from this class's own qualified name, so formats see it under that other
 * name.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITrainComposition")
class HciTrainComposition(
    var stcGX: List<Int> = listOf(),
    var tcocX: List<Int> = listOf(),
    @SerialName("stcDataX") private var _stcDataX: Int? = null,
    var stcLDir: HCITrainCompositionDirection? = null,
    var tcM: Int = 0,
    var tcpdX: Int? = null,
    var tctcX: Int? = null
) {
    // Backed by _stcDataX together with the keys SBB.7 to SBB.34
    var stcDataX: Int? by PropertyDelegates.delegateShared(this::_stcDataX, "SBB.7", "SBB.8", "SBB.9", "SBB.10", "SBB.11", "SBB.12", "SBB.13",
        "SBB.14", "SBB.15", "SBB.16", "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23",
        "SBB.24", "SBB.25", "SBB.26", "SBB.27", "SBB.28", "SBB.29", "SBB.30", "SBB.31", "SBB.32", "SBB.33",
        "SBB.34")
}
