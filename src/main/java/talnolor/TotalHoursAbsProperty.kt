/*
 * Property reference for IntFlagAccessor.totalHoursAbs; get and set cast the receiver to
 * IntFlagAccessor and access the nullable Int directly, so a wrong receiver type throws
 * ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference1Impl

object TotalHoursAbsProperty :
    MutablePropertyReference1Impl(IntFlagAccessor::class.java, "totalHoursAbs", "getTotalHoursAbs()Ljava/lang/Integer;", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as IntFlagAccessor).totalHoursAbs
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as IntFlagAccessor).totalHoursAbs = (value as Int?)
    }
}
