/*
 * A mutable property reference bound to a DestLocHolder whose get and set go through
 * DestLocHolder's static _startLocId accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StartLocIdProperty(holder: DestLocHolder) :
    MutablePropertyReference0Impl(holder, DestLocHolder::class.java, "_startLocId", "get_startLocId()I", 0) {

    override fun get(): Any? = DestLocHolder.getStartLocId(receiver as DestLocHolder)

    override fun set(value: Any?) {
        // Any Number is accepted and cut to an Int, so 3.9 becomes 3.
        DestLocHolder.setStartLocId(receiver as DestLocHolder, (value as Number).toInt())
    }
}
