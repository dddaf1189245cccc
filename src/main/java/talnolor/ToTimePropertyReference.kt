/*
 * Gives a TimeSettings instance a mutable property reference whose get and set go through
 * get_toTime and set_toTime; set casts the value to String.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ToTimePropertyReference(settings: TimeSettings) :
    MutablePropertyReference0Impl(settings, TimeSettings::class.java, "_toTime", "get_toTime()Ljava/lang/String;", 0) {

    override fun get(): Any? {
        return TimeSettings.get_toTime(receiver as TimeSettings)
    }

    override fun set(value: Any?) {
        TimeSettings.set_toTime(receiver as TimeSettings, value as String)
    }
}
