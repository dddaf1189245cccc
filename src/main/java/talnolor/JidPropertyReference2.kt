/*
 * Mutable property reference bound to an HciInputReference that reads and writes its _jid field;
 * set casts to String?, so a non-null non-String value throws.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class JidPropertyReference2(
    receiver: HciInputReference
) : MutablePropertyReference0Impl(
    receiver,
    HciInputReference::class.java,
    "_jid",
    "get_jid()Ljava/lang/String;",
    0
) {
    override fun get(): Any? = (receiver as HciInputReference)._jid

    override fun set(value: Any?) {
        (receiver as HciInputReference)._jid = value as String?
    }
}
