/*
 * A mutable property reference bound to one BestPriceRequest that reads and writes _retPeriod
 * through static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RetPeriodPropertyReference(
    request: BestPriceRequest
) : MutablePropertyReference0Impl(
    request,
    BestPriceRequest::class.java,
    "_retPeriod",
    "get_retPeriod()I",
    0
) {
    override fun get(): Any {
        return BestPriceRequest.get_retPeriod(
            (this@RetPeriodPropertyReference.receiver as BestPriceRequest)
        )
    }

    /**
     * Any Number is accepted and converted with toInt; a value that is not a Number fails the
     * cast.
     */
    override fun set(value: Any?) {
        BestPriceRequest.set_retPeriod(
            this@RetPeriodPropertyReference.receiver as BestPriceRequest,
            (value as Number).toInt()
        )
    }
}
