/*
 * Property reference for IntFlagAccessor.minutesOfHour; get and set cast the receiver to
 * IntFlagAccessor and access the nullable Int directly, so other receiver types throw
 * ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference1Impl

object MinutesOfHourProperty :
    MutablePropertyReference1Impl(IntFlagAccessor::class.java, "minutesOfHour", "getMinutesOfHour()Ljava/lang/Integer;", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as IntFlagAccessor).minutesOfHour
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as IntFlagAccessor).minutesOfHour = (value as Int?)
    }
}
