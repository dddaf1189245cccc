/*
 * Mutable property reference bound to a HimMatchJourney receiver, passing get and set on to static
 * accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/* synthetic */ class ReceiverPropertyReference(owner: Any, javaClass: Class<*>, str: String, str2: String, i: Int) : MutablePropertyReference0Impl(owner, javaClass, str, str2, i) {
    /**
     * Casting the receiver throws ClassCastException for any other type.
     */
    override fun get(): Any? = HimMatchJourney.getPropertyValue(receiver as HimMatchJourney)

    override fun set(obj: Any?) {
        // The value is cast to Int?, so null passes through.
        HimMatchJourney.setPropertyValue(receiver as HimMatchJourney, obj as Int?)
    }
}
