/*
 * Exposes the _bfATS integer of one RouteSource as a readable and writable property reference
 * through its static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class BfAtsPropertyReference(receiver: RouteSource) : MutablePropertyReference0Impl(
    receiver,
    RouteSource::class.java,
    "_bfATS",
    "get_bfATS()I",
    0,
) {
    override fun get(): Any? = RouteSource.getBfATS(receiver as RouteSource)

    override fun set(value: Any?) {
        // Any Number is accepted and narrowed with toInt.
        RouteSource.setBfATS(receiver as RouteSource, (value as Number).toInt())
    }
}
