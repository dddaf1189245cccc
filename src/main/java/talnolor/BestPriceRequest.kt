package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName is the type discriminator written into the JSON, so it must keep this exact text.
 * The underscored fields are read and written through property references
 * (RetPeriodPropertyReference, RmvDistributionChannelProperty).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_BestPriceSearch")
class BestPriceRequest : BaseRequest() {
    @SerialName("retPeriod")
    private var _retPeriod: Int = 0

    @SerialName("rmvDistributionChannel")
    private var _rmvDistributionChannel: String? = null

    companion object {
        fun get_retPeriod(request: BestPriceRequest): Int = request._retPeriod

        fun set_retPeriod(request: BestPriceRequest, value: Int) {
            request._retPeriod = value
        }

        fun getRmvDistributionChannel6(request: BestPriceRequest): String? = request._rmvDistributionChannel

        fun setRmvDistributionChannel(request: BestPriceRequest, value: String?) {
            request._rmvDistributionChannel = value
        }
    }
}
