/*
 * Mutable property reference bound to one BestPriceSearchResult that reads and writes its Int
 * property "_bfATS" through the class's readBfATS and writeBfATS helpers.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class BfAtsPropertyReference2(
    rec: BestPriceSearchResult
) :
    MutablePropertyReference0Impl(
        rec,
        BestPriceSearchResult::class.java,
        "_bfATS",
        "get_bfATS()I",
        0
    ) {
    override fun get(): Any? = BestPriceSearchResult.readBfATS(receiver as BestPriceSearchResult)
    override fun set(value: Any?) {
        // A value that is not a Number fails this cast, and toInt truncates a Long.
        BestPriceSearchResult.writeBfATS(receiver as BestPriceSearchResult, (value as Number).toInt())
    }
}
