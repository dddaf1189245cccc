/*
 * Serializable subscription result for a connection, holding status, id, channels, a flag and
 * optional context strings in private properties that are reached only through serialization.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrResultCon")
class HCISubscrResultCon(private var status: SubscrStatus, private var subscrId: Int, private var channels: List<SubscrChannel> = emptyList<SubscrChannel>(), private var baim: Boolean = false, private var ctxRecon: String? = null, private var ctxReconCksumDtI: String? = null, private var ctxReconCksumSave: String? = null, private var externalId: String? = null, private var language: String? = null)
