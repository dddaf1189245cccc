/*
 * Exposes an Impact's nullable _addImpact string as a mutable Kotlin property reference, so
 * callers can read and write it through get and set.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Mutable reference to the `_addImpact` property of an Impact.
internal class AddImpactPropertyReference(receiver: Impact) :
    MutablePropertyReference0Impl(
        receiver,
        Impact::class.java,
        "_addImpact",
        "get_addImpact()Ljava/lang/String;",
        0,
    ) {
    override fun get(): Any? = (this.receiver as Impact)._addImpact

    /**
     * A null value is stored as is; any non-string value makes the cast throw ClassCastException.
     */
    override fun set(value: Any?) {
        (this.receiver as Impact)._addImpact = value as String?
    }
}
