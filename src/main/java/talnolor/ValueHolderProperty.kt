/*
 * A read-only property reference whose get casts the bound receiver to ValueHolder2 and returns
 * its value, so other receiver types throw ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.PropertyReference0Impl

class ValueHolderProperty(owner: Any?, kCls: Class<*>?, name: String?, signature: String?, i: Int) :
    PropertyReference0Impl(owner, kCls, name, signature, i) {

    override fun get(): Any? = (receiver as ValueHolder2).value
}
