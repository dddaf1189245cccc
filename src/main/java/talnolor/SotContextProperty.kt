/*
 * Bound mutable property reference that reads and writes RouteSource._sotCtxt through its
 * receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SotContextProperty(receiver: RouteSource) : MutablePropertyReference0Impl(
    receiver,
    RouteSource::class.java,
    "_sotCtxt",
    "get_sotCtxt()Lde/talnolor/hci/model/HCISOTContext;",
    0
) {

    override fun get(): Any? {
        return (boundReceiver as RouteSource)._sotCtxt
    }

    /**
     * The cast throws ClassCastException for any non-null value that is not an HCISOTContext.
     */
    override fun set(newValue: Any?) {
        (boundReceiver as RouteSource)._sotCtxt = newValue as HCISOTContext?
    }
}
