package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Reads and writes _surcharge through ContextProduct's static accessors. set accepts only a String
 * or null.
 */
class SurchargePropertyReference(
    receiver: ContextProduct,
) : MutablePropertyReference0Impl(receiver, ContextProduct::class.java, "_surcharge", "get_surcharge()Ljava/lang/String;", 0) {
    override fun get(): Any? = ContextProduct.getSurcharge(receiver as ContextProduct)
    override fun set(value: Any?) {
        ContextProduct.setSurcharge(receiver as ContextProduct, value as String?)
    }
}
