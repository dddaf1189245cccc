/*
 * Property reference for IntFlagAccessor.secondsOfMinute; get and set cast the receiver to
 * IntFlagAccessor and access the nullable Int directly, so a wrong receiver or value type throws
 * ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference1Impl

object SecondsOfMinuteProperty :
    MutablePropertyReference1Impl(IntFlagAccessor::class.java, "secondsOfMinute", "getSecondsOfMinute()Ljava/lang/Integer;", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as IntFlagAccessor).secondsOfMinute
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as IntFlagAccessor).secondsOfMinute = (value as Int?)
    }
}
