/*
 * A property reference bound to one Journey: get reads its _minChgDur, and set stores any Number
 * after converting it with toInt.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class MinChgDurProperty(
    receiver: Journey
) : MutablePropertyReference0Impl(receiver, Journey::class.java, "_minChgDur", "get_minChgDur()I", 0) {
    override fun get(): Any? {
        return (receiver as Journey)._minChgDur
    }

    override fun set(value: Any?) {
        (receiver as Journey)._minChgDur = (value as Number).toInt()
    }
}
