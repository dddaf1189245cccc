/*
 * Wraps the _rmvDistributionChannel property of one PartialSearchRequest as a mutable property
 * reference. Reads and writes on the reference are passed to that request's static getter and
 * setter, with the value cast to String? on write.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class `DistributionChannelProperty`(
  request: PartialSearchRequest,
) : MutablePropertyReference0Impl(request, PartialSearchRequest::class.java, "_rmvDistributionChannel", "get_rmvDistributionChannel()Ljava/lang/String;", 0) {
  public override fun `get`(): Any? = PartialSearchRequest.get_rmvDistributionChannel(receiver as PartialSearchRequest)

  public override fun `set`(value: Any?) {
    PartialSearchRequest.set_rmvDistributionChannel(receiver as PartialSearchRequest, value as String?)
  }
}
