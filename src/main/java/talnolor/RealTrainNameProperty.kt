/*
 * Mutable property reference on an HciRequestConfigGroup whose get and set go through the group's
 * static getRealTrainname2 and setRealTrainname, casting the value to and from Boolean.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RealTrainNameProperty(receiver: HciRequestConfigGroup) : MutablePropertyReference0Impl(
        receiver, HciRequestConfigGroup::class.java, "_realTrainname", "get_realTrainname()Z", 0) {

    override fun get(): Any?
            = HciRequestConfigGroup.getRealTrainname2(receiver as HciRequestConfigGroup)

    override fun set(value: Any?)
            = HciRequestConfigGroup.setRealTrainname(receiver as HciRequestConfigGroup, value as Boolean)
}
