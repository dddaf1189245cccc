/*
 * Exposes a bound HciRequestConfigGroup's boolean _showDist as a mutable property reference,
 * routing get and set through the group's static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ShowDistProperty(group: HciRequestConfigGroup) : MutablePropertyReference0Impl(group, HciRequestConfigGroup::class.java, "_showDist", "get_showDist()Z", 0) {
    override fun get() = HciRequestConfigGroup.getShowDist2(receiver as HciRequestConfigGroup)
    override fun set(value: Any?) {
        HciRequestConfigGroup.setShowDist(receiver as HciRequestConfigGroup, value as Boolean)
    }
}
