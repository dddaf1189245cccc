/*
 * Mutable property reference to _prodCode of a bound ProductCodeHolder; reads and writes go
 * through the holder's static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ProdCodeProperty(
    urn: ProductCodeHolder,
) : MutablePropertyReference0Impl(
    urn,
    ProductCodeHolder::class.java,
    "_prodCode",
    "get_prodCode()Ljava/lang/String;",
    0,
) {

    override fun get(): Any? = ProductCodeHolder.getProdCode(receiver as ProductCodeHolder)

    /**
     * The value must be a String, otherwise the cast throws.
     */
    override fun set(value: Any?) {
        ProductCodeHolder.setProdCode(receiver as ProductCodeHolder, value as String)
    }
}
