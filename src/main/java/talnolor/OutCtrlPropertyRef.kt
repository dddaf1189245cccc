/*
 * Exposes ContextProduct's _outCtrl String as a mutable property reference bound to one receiver,
 * with get and set forwarding to ContextProduct's static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class OutCtrlPropertyRef(receiver: ContextProduct) :
        MutablePropertyReference0Impl(receiver, ContextProduct::class.java, "_outCtrl", "get_outCtrl()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return ContextProduct.getOutCtrl2(receiver as ContextProduct)
    }

    override fun set(value: Any?) {
        ContextProduct.setOutCtrl(receiver as ContextProduct, value as String?)
    }
}
