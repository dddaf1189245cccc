/*
 * Exposes the _outTbpState int of one search result as a mutable property reference, routing get
 * and set through static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class OutTbpStateProperty(bestPriceSearchResult: BestPriceSearchResult) : MutablePropertyReference0Impl(
	bestPriceSearchResult,
	BestPriceSearchResult::class.java,
	"_outTbpState",
	"get_outTbpState()I",
	0
) {
	override fun get(): Any? {
		return BestPriceSearchResult.getOutTbpState(receiver as BestPriceSearchResult)
	}

	override fun set(value: Any?) {
		// Any Number is accepted and converted to an int.
		BestPriceSearchResult.setOutTbpState(receiver as BestPriceSearchResult, (value as Number).toInt())
	}
}
