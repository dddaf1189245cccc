/*
 * Exposes the _conRefL list of a TimeSettings receiver as a mutable property reference, whose get
 * and set delegate to static accessors on TimeSettings.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ConRefLPropertyReference(receiver: TimeSettings) : MutablePropertyReference0Impl(
    receiver,
    TimeSettings::class.java,
    "_conRefL",
    "get_conRefL()Ljava/util/List;",
    0
) {
    public override fun get(): Any? {
        return TimeSettings.getConRefL(this.receiver as TimeSettings)
    }

    public override fun set(value: Any?) {
        TimeSettings.setConRefL(this.receiver as TimeSettings, value as List<out ConRef?>?)
    }
}
