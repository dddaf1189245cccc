/*
 * A mutable property reference to the _jnyFltrL list on a single HciRequestConfigGroup. Both get
 * and set go through that class's static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class JnyFilterListReference(group: HciRequestConfigGroup) : MutablePropertyReference0Impl(
    group,
    HciRequestConfigGroup::class.java,
    "_jnyFltrL",
    "get_jnyFltrL()Ljava/util/List;",
    0
) {
    override fun set(value: Any?) {
        // If the value is not a List, the cast fails with a ClassCastException.
        HciRequestConfigGroup._set_jnyFltrL(receiver as HciRequestConfigGroup, value as List<HciRequestConfig>)
    }

    override fun get(): Any? {
        return HciRequestConfigGroup._get_jnyFltrL(receiver as HciRequestConfigGroup)
    }
}
