/*
 * Bound mutable property reference for a Journey's _isDep flag; reads go to Journey.isDep3 and
 * writes to Journey.setIsDep on the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IsDepProperty(journey: Journey) : MutablePropertyReference0Impl(
    journey,
    Journey::class.java,
    "_isDep",
    "get_isDep()Z",
    0
){
    override fun get(): Any? {
        return Journey.isDep3(receiver as Journey)
    }
    override fun set(value: Any?){
        Journey.setIsDep((receiver as Journey), (value as Boolean))
    }
}
