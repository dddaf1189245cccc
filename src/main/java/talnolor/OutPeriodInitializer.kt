/*
 * Mutable property reference to BestPriceRequest's _outPeriod. Reads and writes go through the
 * class's static accessors on the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class OutPeriodInitializer(y: BestPriceRequest) : MutablePropertyReference0Impl(y, BestPriceRequest::class.java, "_outPeriod", "get_outPeriod()I", 0) {
    override fun get(): Any? {
        return BestPriceRequest.readOutPeriod(this.receiver as BestPriceRequest)
    }

    override fun set(value: Any?) {
        // A value that is not a Number throws ClassCastException. A fractional value is truncated,
        // so 2.7 is stored as 2.
        BestPriceRequest.writeOutPeriod(this.receiver as BestPriceRequest, (value as Number).toInt())
    }
}
