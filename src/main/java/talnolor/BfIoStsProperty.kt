/*
 * Wraps one BestPriceSearchResult as a mutable property reference to its _bfIOSTS value, routing
 * reads and writes through that type's static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class BfIoStsProperty(
    result: BestPriceSearchResult,
) : MutablePropertyReference0Impl(
    result,
    BestPriceSearchResult::class.java,
    "_bfIOSTS",
    "get_bfIOSTS()I",
    0,
) {
    override fun get(): Any? = BestPriceSearchResult.getBfIOSTS5(this.receiver as BestPriceSearchResult)
    override fun set(value: Any?) {
        // Any Number is accepted and truncated to Int; anything else throws ClassCastException.
        BestPriceSearchResult.setBfIOSTS(this.receiver as BestPriceSearchResult, (value as Number).toInt())
    }
}
