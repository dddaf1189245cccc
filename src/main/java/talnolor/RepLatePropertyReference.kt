/*
 * A mutable property reference bound to one Journey that reads and writes its _isRepLate. set
 * casts the value, so only Boolean values are accepted.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class RepLatePropertyReference(journey: Journey) :
    MutablePropertyReference0Impl(journey, Journey::class.java, "_isRepLate", "get_isRepLate()Z", 0) {
    override fun get(): Any? = (receiver as Journey)._isRepLate

    override fun set(value: Any?) {
        (receiver as Journey)._isRepLate = value as Boolean
    }
}
