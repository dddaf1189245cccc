/*
 * Holds a location's serialized data, which kotlinx.serialization encodes and decodes under the
 * fixed serial name given on the class.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so fields missing from the input take these values; private
 * properties are serialized as well.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocationMCPData")
class LocationMcpData(
        var extCont: ExternalContent? = null,
        private var modalityL: List<HciLocationModality> = emptyList(),
        var clickout: String? = null,
        private var details: String? = null,
        private var externalId: String? = null,
        private var lastUpd: String? = null,
        private var lastUpdTime: String? = null,
        private var mcpid: String? = null,
        private var occupancy: Occupancy = Occupancy.N,
        private var paType: PaType = PaType.UNDEF,
        var provider: String? = null,
        private var providerName: String? = null,
        private var type: HciLocType = HciLocType.U
)
