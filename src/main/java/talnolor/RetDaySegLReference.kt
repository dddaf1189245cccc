/*
 * A mutable property reference bound to one BestPriceSearchResult, whose get and set go through
 * the static getRetDaySegL2 and setRetDaySegL accessors, with set casting the value to a List
 * without checking its elements.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class RetDaySegLReference(bestPriceSearchResult: BestPriceSearchResult) : MutablePropertyReference0Impl(
    bestPriceSearchResult, BestPriceSearchResult::class.java, "_retDaySegL", "get_retDaySegL()Ljava/util/List;", 0
) {
    override fun get(): Any? {
        return BestPriceSearchResult.getRetDaySegL2(receiver as BestPriceSearchResult)
    }

    override fun set(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        BestPriceSearchResult.setRetDaySegL(receiver as BestPriceSearchResult, value as List<Nothing>)
    }
}
