/*
 * Reflective handle bound to one Connection3, routing _sotCtxt reads and writes through its static
 * getSotCtxt and setSotCtxt.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference object: Connection3._sotCtxt
class Connection3SotCtxtProperty(receiver: Connection3) : MutablePropertyReference0Impl(
    receiver,
    Connection3::class.java,
    "_sotCtxt",
    "get_sotCtxt()Lde/talnolor/hci/model/HCISOTContext;",
    0
) {
    override fun get(): Any? = Connection3.getSotCtxt(receiver as Connection3)

    /**
     * Casts to HCISOTContext?, so a value of any other type throws ClassCastException.
     */
    override fun set(value: Any?) {
        Connection3.setSotCtxt(receiver as Connection3, value as HCISOTContext?)
    }
}
