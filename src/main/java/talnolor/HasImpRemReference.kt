/*
 * Mutable property reference to a Connection's boolean _hasImpRem, with reads and writes routed
 * through Connection's static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class HasImpRemReference(receiver: Connection) :
    MutablePropertyReference0Impl(receiver, Connection::class.java, "_hasImpRem", "get_hasImpRem()Z", 0) {

    override fun get(): Any? = Connection.accessGetHasImpRem(receiver as Connection)

    override fun set(value: Any?) {
        Connection.accessSetHasImpRem(receiver as Connection, value as Boolean)
    }
}
