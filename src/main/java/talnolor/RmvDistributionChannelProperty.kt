/*
 * A mutable property reference bound to one BestPriceRequest. It reads and writes
 * _rmvDistributionChannel through BestPriceRequest's static accessors instead of touching the
 * field directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RmvDistributionChannelProperty(y: BestPriceRequest) :
    MutablePropertyReference0Impl(
        y,
        BestPriceRequest::class.java,
        "_rmvDistributionChannel",
        "get_rmvDistributionChannel()Ljava/lang/String;",
        0
    ) {
    override fun get(): Any? = BestPriceRequest.getRmvDistributionChannel6(receiver as BestPriceRequest)

    override fun set(value: Any?) {
        // The String cast makes null or non-String values throw before the setter is reached.
        BestPriceRequest.setRmvDistributionChannel(receiver as BestPriceRequest, value as String)
    }
}
