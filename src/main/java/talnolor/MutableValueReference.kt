/*
 * Acts as a mutable property reference over a Compose MutableState receiver: get reads its value
 * and set writes it, casting the receiver on each call.
 */
package talnolor

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MutableValueReference(owner: Any?, ownerClass: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference0Impl(owner, ownerClass, name, signature, flags) {
    override fun get(): Any? {
        return (receiver as MutableState<*>).value
    }

    override fun set(value: Any?) {
        (receiver as MutableState<Any?>).value = value
    }
}
