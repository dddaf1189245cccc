/*
 * Mutable property reference to the _fromDate of a TimeSettings receiver, which reads and writes
 * it through the static TimeSettings accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class FromDateProperty(settings: TimeSettings) : MutablePropertyReference0Impl(settings, TimeSettings::class.java, "_fromDate", "get_fromDate()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return TimeSettings.getFromDate(receiver as TimeSettings)
    }
    override fun set(value: Any?) {
        TimeSettings.setFromDate(receiver as TimeSettings, value as String?)
    }
}
