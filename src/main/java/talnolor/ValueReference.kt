/*
 * A mutable property reference that reads and writes value on its bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/** Bound mutable reference to [ValueHolder.value]. */
public class ValueReference(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {

    /**
     * The receiver is cast to ValueHolder, so any other receiver throws ClassCastException.
     */
    override fun get(): Any? = (receiver as ValueHolder).value

    /**
     * The new value is cast to ValueType? before it is stored, so null is accepted.
     */
    override fun set(value: Any?) {
        (receiver as ValueHolder).value = value as ValueType?
    }
}
