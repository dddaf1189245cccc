/*
 * Bound property reference whose get returns the current value of the StateValue receiver it was
 * created with.
 */
package talnolor

import kotlin.jvm.internal.PropertyReference0Impl

internal class ReceiverPropertyRef(
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : PropertyReference0Impl(
    receiver, owner, name, signature, flags
) {
    override fun get(): Any? = (receiver as StateValue).value
}
