/*
 * Bound, mutable property reference to the _prio Integer of an Impact: reads go through Impact.d,
 * and writes go through Impact.j with an Int? cast.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PrioPropertyReference(
    impact: Impact,
) : MutablePropertyReference0Impl(impact, Impact::class.java, "_prio", "get_prio()Ljava/lang/Integer;", 0) {
    override fun get(): Any? {
        return Impact.d(receiver as Impact)
    }

    override fun set(value: Any?) {
        Impact.j(receiver as Impact, value as Int?)
    }
}
