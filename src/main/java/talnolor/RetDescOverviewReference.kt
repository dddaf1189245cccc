/*
 * Mutable property reference to a TariffFare's nullable string _retDescOverv, with reads and
 * writes routed through TariffFare's static accessors; setting a non-string fails the cast.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RetDescOverviewReference(receiver: TariffFare) :
    MutablePropertyReference0Impl(receiver, TariffFare::class.java, "_retDescOverv", "get_retDescOverv()Ljava/lang/String;", 0) {

    override fun get(): Any? = TariffFare.accessGetRetDescOverv(receiver as TariffFare)

    override fun set(value: Any?) {
        TariffFare.accessSetRetDescOverv(receiver as TariffFare, value as String?)
    }
}
