/*
 * Exposes the _date field of an HciInputReference as a mutable property reference.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable property reference to the `_date` property of [HciInputReference].
 */
class DateStringProperty(
    owner: HciInputReference
) : MutablePropertyReference0Impl(owner, HciInputReference::class.java, "_date", "get_date()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        // Reads go through HciInputReference.readDate on the bound receiver.
        return HciInputReference.readDate(receiver as HciInputReference)
    }

    override fun set(value: Any?) {
        // A non-String, non-null value throws ClassCastException here.
        HciInputReference.writeDate(receiver as HciInputReference, value as String?)
    }
}
