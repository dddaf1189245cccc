/*
 * Exposes ContextProduct's _ship field as a mutable property reference bound to one receiver,
 * reading and writing the string through that receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ShipPropertyReference(
    contextProduct: ContextProduct) : MutablePropertyReference0Impl(
    contextProduct,
    ContextProduct::class.java as Class<*>,
    "_ship",
    "get_ship()Ljava/lang/String;",
    0) {
    override fun get(): Any? {
        return (receiver as ContextProduct)._ship
    }

    override fun set(value: Any?) {
        (receiver as ContextProduct)._ship = value as String? // Set the value
    }
}
