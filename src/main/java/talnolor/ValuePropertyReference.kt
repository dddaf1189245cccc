/*
 * Bound property reference to endDate on a HimDetails2 receiver; set accepts only a String, so
 * null or any other type fails the cast.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ValuePropertyReference(
    boundReceiver: Any?,
    owner: Class<*>?,
    traceId: String?,
    signature: String?,
    compareTo: Int
) : MutablePropertyReference0Impl(boundReceiver, owner, traceId, signature, compareTo) {

    override fun get(): Any? {
        return (boundReceiver as HimDetails2).endDate
    }

    override fun set(value: Any?) {
        (boundReceiver as HimDetails2).endDate = value as String
    }
}
