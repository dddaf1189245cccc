/*
 * A property reference whose get and set read and write the TIdx field of the receiver GeoMessage
 * through GeoMessage's static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class MutableIntPropertyReference(
    receiver: Any?, ownerType: Class<*>, name: String,
    signature: String, flags: Int
) : MutablePropertyReference0Impl(receiver, ownerType, name, signature, flags) {

    public override fun get(): Any? {
        return GeoMessage.getTIdxField(receiver as GeoMessage)
    }

    public override fun set(value: Any?) {
        // The casts throw if the receiver is not a GeoMessage or the value is neither an Int nor
        // null.
        GeoMessage.setTIdxField(receiver as GeoMessage, value as Int?)
    }
}
