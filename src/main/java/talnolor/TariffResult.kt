/*
 * Models a tariff response for kotlinx.serialization, with booking data, fare sets, messages,
 * variants, prices and status fields. Each field defaults to null or an empty list, so a field
 * absent from the input keeps its default. The sort keys are stored in a private field and exposed
 * through a read-only property.
 */
package talnolor


import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffResult")
class TariffResult(
    var bkgData: HCIBookingResult? = null,
    var cFltrRefL: List<Int> = emptyList(),
    var extCont: ExternalContent? = null,
    var extContActionBar: ExternalContent? = null,
    var extContConSum: ExternalContent? = null,
    var extContOverview: ExternalContent? = null,
    var extContSticky: ExternalContent? = null,
    var fareSetL: List<HCITariffFareSet> = emptyList(),
    var msgL: List<GeoMessage> = emptyList(),
    @SerialName("rmvSortKeys")
    private var _rmvSortKeys: List<RmvTariffSortKeyProperties> = emptyList(),
    var tariffInfoBoxGroupL: List<TariffInfoBoxGroup> = emptyList(),
    var totalPrice: HCITariffPrice? = null,
    var variantL: List<TariffVariant> = emptyList(),
    var addData: String? = null,
    var reloadProfile: String? = null,
    var statusCode: StatusCode? = null,
    var statusText: String? = null,
    var trfCtxRecon: String? = null
) {
    // Read through a delegate bound to _rmvSortKeys, set up with an empty default and the keys RMV.10 to RMV.12
    val rmvSortKeys: List<RmvTariffSortKeyProperties> by PropertyDelegates.of(
        this::_rmvSortKeys,
        emptyList(),
        "RMV.10",
        "RMV.11",
        "RMV.12"
    )
}
