/*
 * Exposes a Journey's _cfgGrpIdL list as a bound, mutable property reference whose reads and
 * writes go through Journey's static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CfgGroupIdProperty(receiver: Journey) : MutablePropertyReference0Impl(
    receiver,
    Journey::class.java,
    "_cfgGrpIdL",
    "get_cfgGrpIdL()Ljava/util/List;",
    0
) {

    override fun get(): Any? = Journey.getCfgGrpIdL(receiver as Journey)

    override fun set(value: Any?) {
        // A value that is not a List fails this cast with ClassCastException before the setter is
        // called.
        Journey.setCfgGrpIdL(receiver as Journey, value as List<*>)
    }
}
