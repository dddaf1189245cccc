/*
 * Property reference bound to one HimDetails that reads and writes _lastUpd through HimDetails'
 * static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class LastUpdatePropertyRef(himDetails: HimDetails) : MutablePropertyReference0Impl(himDetails, HimDetails::class.java, "_lastUpd", "get_lastUpd()Ljava/lang/String;", 0) {

    override fun get(): Any? {
        return HimDetails.getLastUpd(this.receiver as HimDetails)
    }

    override fun set(value: Any?) {
        // A non-null value that is not a String throws ClassCastException here.
        HimDetails.setLastUpd(this.receiver as HimDetails, value as String?)
    }
}
