/*
 * Bound mutable property reference whose get and set forward to getTime and setTime on its
 * receiver. The receiver must be a HimDetails2, and set needs a String value.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class MutableReceiverPropertyReference(receiver: Any, owner: Class<out Any?>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? = getTime(this.receiver as HimDetails2)

    override fun set(value: Any?) {
        setTime(this.receiver as HimDetails2, value as String)
    }
}
