/*
 * Property reference whose get casts the bound receiver to ValueHolder2 and returns its value.
 */
package talnolor

import kotlin.jvm.internal.PropertyReference0Impl

class ValueHolderReference(owner: Any?, ownerClass: Class<*>, name: String, sig: String, flags: Int) :
        PropertyReference0Impl(owner, ownerClass, name, sig, flags) {
    override fun get(): Any? {
        return (receiver as ValueHolder2).value
    }
}
