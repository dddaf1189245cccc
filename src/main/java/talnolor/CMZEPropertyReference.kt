/*
 * Bound mutable reference to BestPriceRequest's int property _cMZE, routing get and set through
 * its static read and write helpers.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CMZEPropertyReference(_cMZE: BestPriceRequest) : MutablePropertyReference0Impl(
      _cMZE,
      BestPriceRequest::class.java,
      "_cMZE",
      "get_cMZE()I", 0
    ) {

  override fun set(value: Any?) {
    // Any Number is accepted and truncated, so 3.9 is stored as 3.
    BestPriceRequest.writeCMZE(receiver as BestPriceRequest, (value as Number).toInt())
  }

  override fun get(): Any? {
    return BestPriceRequest.readCMZE(receiver as BestPriceRequest)
  }
}
