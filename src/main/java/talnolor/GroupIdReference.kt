/*
 * Exposes the _groupID of a HciRequestConfig as a bound mutable property reference, read and
 * written through get and set.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to the `_groupID` property of a [HciRequestConfig].
 */
class GroupIdReference(receiver: HciRequestConfig) : MutablePropertyReference0Impl(
    receiver,
    HciRequestConfig::class.java,
    "_groupID",
    "get_groupID()Ljava/lang/String;",
    0
) {
    override fun get(): Any? = (receiver as HciRequestConfig)._groupID

    /**
     * The new value is cast to String, so null or any non-String value throws.
     */
    override fun set(value: Any?) {
        (receiver as HciRequestConfig)._groupID = value as String
    }
}
