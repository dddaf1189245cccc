/*
 * Mutable property reference to the _show flag of a HciRequestConfigGroup. get and set go through
 * its static get_show and set_show accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ShowPropertyReference(owner: HciRequestConfigGroup) :
    MutablePropertyReference0Impl(owner, HciRequestConfigGroup::class.java, "_show", "get_show()Z", 0) {

    override fun get(): Any? = HciRequestConfigGroup.get_show(receiver as HciRequestConfigGroup)

    override fun set(value: Any?) {
        // The value must be a Boolean, or the cast fails.
        HciRequestConfigGroup.set_show(receiver as HciRequestConfigGroup, value as Boolean)
    }
}
