/*
 * A bound property reference whose get returns the current value of the receiver's source, casting
 * the receiver to PropertyOwner.
 */
package talnolor

import kotlin.jvm.internal.PropertyReference0Impl

class ReceiverPropertyReference3(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? {
        return (this.receiver as PropertyOwner).source.currentValue()
    }
}
