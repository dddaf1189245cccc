/*
 * A mutable property reference to the method property, bound to one HciInputReference instance.
 * Both get and set cast the stored receiver and forward to that property.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class HciMethodProperty(
    instance: HciInputReference,
) : MutablePropertyReference0Impl(
    instance,
    HciInputReference::class.java,
    "_method",
    "get_method()Lde/talnolor/hci/model/HCIStructGraphMethod;",
    0,
) {
    override fun get(): Any? {
        return (receiver as HciInputReference).method
    }

    /**
     * The value is cast to HciStructGraphMethod, so passing any other type throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as HciInputReference).method = (value as HciStructGraphMethod)
    }
}
