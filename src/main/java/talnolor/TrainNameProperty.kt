/*
 * Mutable property reference to an HciRequestConfigGroup's _trainname; get and set go through its
 * static getTrainname2 and setTrainname accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class TrainNameProperty(receiver: HciRequestConfigGroup) : MutablePropertyReference0Impl(
    receiver, HciRequestConfigGroup::class.java, "_trainname", "get_trainname()Z", 0
) {

    override fun get(): Any? {
        return HciRequestConfigGroup.getTrainname2(receiver as HciRequestConfigGroup)
    }

    override fun set(value: Any?) {
        // The value is cast to a nullable Boolean before it is passed on.
        HciRequestConfigGroup.setTrainname(receiver as HciRequestConfigGroup, value as Boolean?)
    }
}
