/*
 * A mutable property reference to one LegSource's _bfIOSTS field; set takes any Number and stores
 * it with toInt, so 2.9 becomes 2.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfIostsPropertyRef(legSource: LegSource) :
    MutablePropertyReference0Impl(legSource, LegSource::class.java, "_bfIOSTS", "get_bfIOSTS()I", 0) {
    override fun get(): Any? {
        return (receiver as LegSource)._bfIOSTS
    }

    override fun set(value: Any?) {
        (receiver as LegSource)._bfIOSTS = (value as Number).toInt()
    }
}
