/*
 * Exposes HciContext._cnLocX as a mutable property reference bound to the owner. get and set read
 * and write that nullable Int on the receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * bound property reference to [HciContext._cnLocX]
 */
internal class CnLocXProperty(owner: HciContext) : MutablePropertyReference0Impl(
    owner, HciContext::class.java, "_cnLocX", "get_cnLocX()Ljava/lang/Integer;", 0
) {
    override fun get(): Any? = (receiver as HciContext)._cnLocX

    override fun set(value: Any?) {
        (receiver as HciContext)._cnLocX = value as Int?
    }
}
