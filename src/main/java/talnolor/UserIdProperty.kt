/*
 * Mutable property reference bound to one ClientInfo: get reads _userId and set writes it,
 * accepting null through the String? cast.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class UserIdProperty(
    private val __receiver: ClientInfo
) : MutablePropertyReference0Impl(
    __receiver,
    ClientInfo::class.java,
    "_userId",
    "get_userId()Ljava/lang/String;",
    0
) {
    override fun get(): Any? {
        return (__receiver as ClientInfo)._userId
    }

        override fun set(value: Any?) {
        (__receiver as ClientInfo)._userId = value as String?
    }
}
