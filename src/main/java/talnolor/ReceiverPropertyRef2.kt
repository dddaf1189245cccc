/*
 * Mutable property reference bound to a HimDetails2 receiver; its get and set go to the static
 * end-time accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ReceiverPropertyRef2(boundReceiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) : MutablePropertyReference0Impl(boundReceiver, owner, name, signature, flags) {
    override fun get(): Any? {
        return HimDetails2.getEndTime(receiver as HimDetails2)
    }

    override fun set(value: Any?) {
        // The cast to String throws when the value is null.
        HimDetails2.setEndTime(receiver as HimDetails2, value as String)
    }
}
