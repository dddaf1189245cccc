/*
 * Bound property reference to a HimMatchJourney: reading calls HimMatchJourney.isRepLate2 on the
 * receiver, and writing casts the value to Boolean? and passes it to setIsRepLate.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class MutableStateReference :
    MutablePropertyReference0Impl {
    constructor(boundReceiver: Any, owner: Class<*>, name: String, signature: String, flags: Int) : super(
        boundReceiver,
        owner,
        name,
        signature,
        flags
    ) {
    }

    override fun get(): Any {
        return HimMatchJourney.isRepLate2(this.receiver as HimMatchJourney)
    }

    override fun set(value: Any?) {
        HimMatchJourney.setIsRepLate(this.receiver as HimMatchJourney, (value as Boolean?))
    }
}
