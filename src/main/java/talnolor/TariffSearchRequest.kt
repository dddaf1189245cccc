/*
 * Holds a serializable tariff search request. kotlinx.serialization writes each field under its
 * own name, and the two underscored backing fields are written as rmvTicketData and
 * getRmvSortKeysForDistributionChannel. Every field has a default value: singleTicket starts true,
 * both lists start empty, and the rest start null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_TariffSearch")
class TariffSearchRequest(
  private var arr: HciLocation? = null,
  private var dep: HciLocation? = null,
  @SerialName("rmvTicketData")
  private var _rmvTicketData: RmvTicketData? = null,
  private var trfFilterL: List<HCITariffFilter> = emptyList(),
  private var viaL: List<ViaLocation> = emptyList(),
  private var fareGroup: String? = null,
  @SerialName("getRmvSortKeysForDistributionChannel")
  private var _getRmvSortKeysForDistributionChannel: String? = null,
  private var purchaseDate: String? = null,
  private var singleTicket: Boolean = true,
  private var travelDate: String? = null,
  private var travelTime: String? = null,
  private var trfCtx: String? = null,
): BaseRequest() {

  // Both values are only exposed for the RMV.10 to RMV.12 variants
  private val rmvTicketData by PropertyDelegates.delegateShared(this::_rmvTicketData, "RMV.10", "RMV.11", "RMV.12")
  /**
   * Takes the same three variant tags as rmvTicketData, but reads the
   * _getRmvSortKeysForDistributionChannel backing field instead.
   */
  private val getRmvSortKeysForDistributionChannel by PropertyDelegates.delegateShared(this::_getRmvSortKeysForDistributionChannel, "RMV.10", "RMV.11", "RMV.12")
}
