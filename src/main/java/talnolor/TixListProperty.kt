/*
 * A mutable property reference to a TariffRequest's tix list that reads and writes through
 * TariffRequest's static accessors on the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TixListProperty(receiver: TariffRequest) : MutablePropertyReference0Impl(receiver, TariffRequest::class.java, "_tixList", "get_tixList()Ljava/util/List;", 0) {
    override fun get(): Any? {
        return TariffRequest.getTixList2(receiver as TariffRequest)
    }

    override fun set(value: Any?) {
        // A value that is not a List makes this cast throw.
        TariffRequest.setTixList(receiver as TariffRequest, value as List<*>)
    }
}
