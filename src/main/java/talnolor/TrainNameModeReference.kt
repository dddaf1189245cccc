/*
 * Mutable property reference to _trainNameMode on a bound HciRequestConfigGroup, routing get and
 * set through that class's trainNameMode accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TrainNameModeReference(h: HciRequestConfigGroup) :
    MutablePropertyReference0Impl(
    h,
    HciRequestConfigGroup::class.java, "_trainNameMode", "get_trainNameMode()Ljava/lang/String;", 0) {
override fun get(): Any? {
    return HciRequestConfigGroup.getTrainNameMode(receiver as HciRequestConfigGroup)
}

override fun set(value: Any?) {
    // A non-String value fails this cast with ClassCastException, while null passes.
    HciRequestConfigGroup.setTrainNameMode(receiver as HciRequestConfigGroup, value as String?)
}
}
