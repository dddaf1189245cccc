/*
 * Mutable property reference for ConnectionSubscription's _notifyArrivalPreviewTime Int. Get and
 * set delegate to static accessors on the receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class NotifyArrivalPreviewTimeProperty(hf: ConnectionSubscription) : MutablePropertyReference0Impl(
  hf,
  ConnectionSubscription::class.java,
  "_notifyArrivalPreviewTime",
  "get_notifyArrivalPreviewTime()I",
  0
) {
  override fun get(): Any? {
    return ConnectionSubscription.getNotifyArrivalPreviewTime2(receiver as ConnectionSubscription)
  }

  override fun set(value: Any?) {
    // Any Number is accepted and truncated by toInt, so 2.7 becomes 2; null or a non-Number throws
    // on the cast.
    ConnectionSubscription.setNotifyArrivalPreviewTime(receiver as ConnectionSubscription, (value as Number).toInt())
  }
}
