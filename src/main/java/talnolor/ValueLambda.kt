/*
 * Wraps a fixed PaymentListFragment as a zero-argument function that returns it on every call.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ValueLambda(@JvmField val value: PaymentListFragment) : Lambda<PaymentListFragment>(0), () -> PaymentListFragment {
   override fun invoke(): PaymentListFragment {
      return this.value
   }
}
