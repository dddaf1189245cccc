/*
 * Exposes ContextProduct's _locTraf as a mutable property reference bound to one product, reading
 * and writing it by casting the receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class LocTrafPropertyReference(product: ContextProduct) : MutablePropertyReference0Impl(product, ContextProduct::class.java, "_locTraf", "get_locTraf()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (receiver as ContextProduct)._locTraf
    }

    override fun set(value: Any?) {
        (receiver as ContextProduct)._locTraf = (value as String?)
    }
}
