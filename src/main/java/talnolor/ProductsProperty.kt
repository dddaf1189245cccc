/*
 * Wraps the _products field of an Impact receiver as a mutable property reference, and set accepts
 * only an Int or null.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ProductsProperty(
    receiver: Impact,
) : MutablePropertyReference0Impl(
    receiver,
    Impact::class.java,
    "_products",
    "get_products()Ljava/lang/Integer;",
    0,
) {
    override fun get(): Any? = (this.receiver as Impact)._products

    override fun set(value: Any?) {
        (this.receiver as Impact)._products = value as Int?
    }
}
